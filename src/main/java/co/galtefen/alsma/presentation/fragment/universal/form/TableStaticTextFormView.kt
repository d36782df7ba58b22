/*
 * Adapts the static text form view for a table cell by clearing the top and bottom margins of its
 * text view, so rows sit flush while side margins stay.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.ViewGroup

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableStaticTextFormView(model: FormEntity, viewState: ViewState)
    : StaticTextFormView(model, viewState) {

    override fun applyMarginsAndPaddings() {
        with(mBinding.textView) {
            // The cast throws if the text view's layout params are not margin params; assigning
            // the edited params back makes the view lay out again with the new margins.
            val params = (layoutParams as ViewGroup.MarginLayoutParams)
            params.topMargin = 0
            params.bottomMargin = 0
            layoutParams = params
        }
    }
}
