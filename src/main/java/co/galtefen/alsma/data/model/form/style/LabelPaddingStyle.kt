/*
 * Padding style accepted only by targets that are also ILabelStyleable, on top of padding support.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable

class LabelPaddingStyle : PaddingStyle() {

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is ILabelStyleable
    }

}
