/*
 * Horizontal margin style that parses a pixel string and passes it to an
 * IHorizontalMarginStyleable target.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.IHorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class ContentHorizontalMargin (private val rawValue: String): IStyle, IStyleApplyHelper<IHorizontalMarginStyleable> {

    /**
     * Parsed on each read: "16px" gives 16; text that is not an integer once "px" is removed
     * throws NumberFormatException.
     */
    val value: Int
    get() = rawValue.replace("px", "").toInt()

    override fun applyStyle(t: IHorizontalMarginStyleable?) {
        t?.applyHorizontalMarginStyle(value)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IHorizontalMarginStyleable
    }

}
