/*
 * Label style carrying one FontStyle.Style and passing it to IFontStyleable targets that are also
 * labels.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.ad.FontStyle
import co.galtefen.alsma.data.model.form.style.inversion.IFontStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelFontStyle(val value: FontStyle.Style) : ILabelStyle,
        IStyleApplyHelper<IFontStyleable> {

    /**
     * The cast is unchecked, so a target failing isSupported throws ClassCastException instead of
     * being skipped.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as IFontStyleable)
    }

    /**
     * A null target does nothing because of the safe call.
     */
    override fun applyStyle(t: IFontStyleable?) {
        t?.applyStyle(value)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IFontStyleable && obj is ILabelStyleable
    }
}
