/*
 * Border decoration that accepts only targets implementing both IBorderDecoration and
 * IContentStyleable, with parsing inherited unchanged.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.inversion.IContentStyleable

/**
 * применять к IContentStyleable
 */
class ContentBorderStyle(value: String) : BorderDecoration(value) {

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is IContentStyleable
}
