/*
 * Label style carrying one text decoration value and handing it to any IFontDecoration target that
 * is also a label.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.ad.TextDecoration
import co.galtefen.alsma.data.model.form.style.inversion.IFontDecoration
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelFontDecoration(val value: TextDecoration.Decoration) : ILabelStyle,
        IStyleApplyHelper<IFontDecoration> {

    /**
     * A null target is skipped silently through the safe call.
     */
    override fun applyStyle(t: IFontDecoration?) {
        t?.applyStyle(value)
    }

    /**
     * The unchecked cast throws ClassCastException unless isSupported(modularStyle) returned true
     * first.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as IFontDecoration)
    }

    override fun isSupported(obj: Any?): Boolean = obj is IFontDecoration && obj is ILabelStyleable
}
