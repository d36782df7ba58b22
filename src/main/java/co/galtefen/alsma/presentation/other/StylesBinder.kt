/*
 * Applies a label style to a text view by casting the view to IModularStyles, which throws
 * ClassCastException if it does not implement it.
 */
package co.galtefen.alsma.presentation.other

import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.presentation.view.text.AbsTextView

object StylesBinder {
    fun bindLabelStyle(labelStyle: ILabelStyle, textView: AbsTextView) {
        labelStyle.apply(textView as IModularStyles)
    }
}
