/*
 * Label style that keeps a font size as text and turns it into an Int just as it is handed to an
 * IFontSizeable label target.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.IFontSizeable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelFontSize(val value: String) : ILabelStyle,
        IStyleApplyHelper<IFontSizeable> {

    override fun applyStyle(t: IFontSizeable?) {
        // Every "px" is removed before parsing, so "14px" gives 14; text such as "12pt" or
        // "14.5px" throws NumberFormatException here.
        t?.applyFontSize(value.replace("px", "").toInt())
    }

    /**
     * An unchecked cast: pass only targets that isSupported accepted, or ClassCastException is
     * thrown.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as IFontSizeable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return obj is IFontSizeable && obj is ILabelStyleable
    }
}
