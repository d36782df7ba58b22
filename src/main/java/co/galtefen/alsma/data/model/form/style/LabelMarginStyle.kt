/*
 * Margin style for labels, accepted only by targets that are also ILabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IMarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

class LabelMarginStyle : MarginStyle(), ILabelStyle {

    /**
     * Casts the modular styles to IMarginStyleable and runs the inherited margin parsing on them;
     * a value that is not IMarginStyleable throws ClassCastException.
     */
    override fun apply(modularStyle: IModularStyles) {
        super.applyStyle(modularStyle as IMarginStyleable)
    }

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is ILabelStyleable
    }

}
