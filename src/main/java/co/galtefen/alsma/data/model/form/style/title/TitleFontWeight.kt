/*
 * Reuses FontWeight's behaviour as a title and label style, and only accepts targets that are also
 * ILabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style.title

import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.inversion.IFontWeightStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle

class TitleFontWeight : FontWeight(),
        ITitleStyle, ILabelStyle {
    override fun apply(modularStyle: IModularStyles) {
        // The cast throws ClassCastException when the modular styles object does not implement
        // IFontWeightStyleable.
        applyStyle(modularStyle as IFontWeightStyleable)
    }

    /**
     * Both the parent's check and ILabelStyleable must hold.
     */
    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is ILabelStyleable
}
