/*
 * Border decoration applied only to targets that are also ILabelStyleable, with parsing inherited
 * unchanged.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable

class LabelBorderStyle(value: String) : BorderDecoration(value) {

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is ILabelStyleable
}
