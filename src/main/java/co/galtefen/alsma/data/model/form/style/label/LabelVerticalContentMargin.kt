/*
 * Label style that holds a vertical content margin as text and sends it as an Int to targets
 * implementing both ILabelVerticalMarginStyleable and ILabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelVerticalMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelVerticalContentMargin(val value: String) : ILabelStyle,
        IStyleApplyHelper<ILabelVerticalMarginStyleable> {

    override fun applyStyle(t: ILabelVerticalMarginStyleable?) {
        // Every "px" is removed before toInt, so "6px" gives 6; any other unit or a decimal throws
        // NumberFormatException.
        t?.applyVerticalMarginStyle(value.replace("px","").toInt())
    }

    /**
     * Unchecked cast: pass only targets that isSupported accepted, or ClassCastException is
     * thrown.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as ILabelVerticalMarginStyleable)
    }

    override fun isSupported(obj: Any?): Boolean = obj is ILabelVerticalMarginStyleable && obj is ILabelStyleable
}
