/*
 * Vertical margin style that parses a pixel string and passes it to an IVerticalMarginStyleable
 * target.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.IVerticalMarginStyleable

class ContentVerticalMargin (private val rawValue: String): IStyle, IStyleApplyHelper<IVerticalMarginStyleable> {

    override fun applyStyle(t: IVerticalMarginStyleable?) {
        t?.applyVerticalMarginStyle(value)
    }

    /**
     * Parsed again on every read: "12px" gives 12; non-integer text throws NumberFormatException.
     */
    val value: Int
        get() = rawValue.replace("px", "").toInt()

    override fun isSupported(obj: Any?): Boolean {
        return obj is IVerticalMarginStyleable
    }

}
