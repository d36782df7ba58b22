/*
 * Converts a pixel size string into an integer font size for IFontSizeable targets.
 */
package co.galtefen.alsma.data.model.form.style.text

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.IFontSizeable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TextSizeStyle(val value: String): IStyle, IStyleApplyHelper<IFontSizeable> {

    override fun isSupported(obj: Any?): Boolean = obj is IFontSizeable

    override fun applyStyle(t: IFontSizeable?) {
        // Strips every "px" before parsing, so "14px" gives 14; anything still non-integer makes
        // toInt throw NumberFormatException.
        t?.applyFontSize(value.replace("px","").toInt())
    }
}
