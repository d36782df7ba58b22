/*
 * Horizontal alignment for labels that uses HAlignStyle's own value and applyStyle and only
 * narrows the target to IGravityStyleable.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.IGravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles

class LabelHAlign : HAlignStyle(), ILabelStyle {
    override fun apply(modularStyle: IModularStyles) {
        // The cast is unchecked; a target without IGravityStyleable throws ClassCastException, so
        // check isSupported first.
        applyStyle(modularStyle as IGravityStyleable)
    }

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is ILabelStyleable
}
