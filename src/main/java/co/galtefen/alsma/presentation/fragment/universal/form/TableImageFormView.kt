/*
 * Adapts the image form view for use in a table cell by removing vertical spacing: the title
 * layout loses all padding, and the root keeps only its side padding.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableImageFormView(
    field: FormEntity,
    clickListener: ImageFormView.ImageClickListener,
    viewProvider: FormViewProvider
)
    : ImageFormView(field, clickListener, viewProvider) {

    override fun applyMarginsAndPaddings() {
        mTitleLayout!!.setPaddingRelative(0, 0, 0, 0)
        // Start and end padding are read back, so only top and bottom change; mRoot and
        // mTitleLayout must already be set, or the !! throws.
        mRoot!!.setPaddingRelative(mRoot!!.paddingStart, 0, mRoot!!.paddingEnd, 0)
    }
}
