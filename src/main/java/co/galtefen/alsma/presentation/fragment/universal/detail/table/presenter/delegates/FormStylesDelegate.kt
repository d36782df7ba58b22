/*
 * Builds the form's content background as a white rectangle, then recolours its fill and border
 * from the view type's styles, and sets it on the content holder.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import co.galtefen.alsma.data.model.form.style.form.FormBackgroundColor
import co.galtefen.alsma.data.model.form.style.form.FormBorderColor
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

class FormStylesDelegate(presenter : TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    public fun applyStyles() {
        val background = GradientDrawable()
        background.setColor(Color.WHITE)
        background.setStroke(0, Color.WHITE)
        // Styles apply in list order, so a later style of the same kind overwrites an earlier one;
        // with no styles the background stays white.
        presenter.fragment.mViewType?.styles?.forEach { style ->
            if (style is FormBackgroundColor) {
                style.applyStyle(IColorable { color -> background.setColor(color) })
            } else if (style is FormBorderColor) {
                style.applyStyle(IColorable { color -> background.setStroke(0, color) })
            }
        }

        // If the layout or its content holder is null, no background is set.
        presenter.fragment.layout?.contentHolder?.background = background;
    }
}
