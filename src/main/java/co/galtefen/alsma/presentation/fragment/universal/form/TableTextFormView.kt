/*
 * Adapts the text form view for a table cell: it strips vertical padding from the root, all
 * padding from the title row and text, and the start margins of the title icon and title, and it
 * makes the title row transparent after each text update.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableTextFormView(field: FormEntity, context: Context, formViewProvider: FormViewProvider)
    : TextFormView(field, context, formViewProvider) {

    override fun applyMarginsAndPaddings() {
        mRoot.setPaddingRelative(mRoot.paddingStart, 0, mRoot.paddingEnd, 0)
        mTitleLayout.setPadding(0, 0, 0, 0)
        // Margins are held in layout params, so each one is cast, edited and assigned back; the
        // cast throws if the parent gives no margin params.
        val ciParams = mTitleIcon.layoutParams as ViewGroup.MarginLayoutParams
        ciParams.marginStart = 0
        mTitleIcon.layoutParams = ciParams
        val ttParams = mTitle.layoutParams as ViewGroup.MarginLayoutParams
        ttParams.marginStart = 0
        mTitle.layoutParams = ttParams
        mText.setPaddingRelative(0, 0, 0, 0)
    }

    override fun setText(model: TextLocaleFormDataModel?) {
        super.setText(model)
        // Runs after super.setText, so the title row ends transparent whatever the parent call
        // set.
        mTitleLayout.setBackgroundColor(Color.TRANSPARENT)
    }
}
