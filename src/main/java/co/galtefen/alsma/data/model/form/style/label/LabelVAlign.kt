/*
 * Vertical alignment for labels that uses VAlignStyle's own value and applyStyle and only narrows
 * the target to IGravityStyleable.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.IGravityStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles

class LabelVAlign : VAlignStyle(), ILabelStyle {
    override fun apply(modularStyle: IModularStyles) {
        // The cast is unchecked, so check isSupported first or a non-gravity target throws
        // ClassCastException.
        applyStyle(modularStyle as IGravityStyleable)
    }

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is ILabelStyleable
}
