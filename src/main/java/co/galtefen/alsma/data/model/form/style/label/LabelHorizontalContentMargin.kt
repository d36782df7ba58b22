/*
 * Label style that holds a horizontal content margin as text and sends it as an Int to targets
 * implementing both ILabelHorizontalMarginStyleable and ILabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.ILabelHorizontalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelHorizontalContentMargin(val value: String) : ILabelStyle,
        IStyleApplyHelper<ILabelHorizontalMarginStyleable> {

    override fun apply(modularStyle: IModularStyles) {
        // Unchecked cast: call only when isSupported is true, otherwise ClassCastException.
        applyStyle(modularStyle as ILabelHorizontalMarginStyleable)
    }

    override fun applyStyle(t: ILabelHorizontalMarginStyleable?) {
        // Strips every "px" and parses the rest, so "8px" becomes 8; "8dp" or a decimal throws
        // NumberFormatException.
        t?.applyHorizontalMarginStyle(value.replace("px","").toInt())
    }

    override fun isSupported(obj: Any?): Boolean = obj is ILabelHorizontalMarginStyleable && obj is ILabelStyleable
}
