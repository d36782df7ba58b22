/*
 * Margin style accepted only by targets that are also IContentStyleable.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.IContentStyleable

class ContentMarginStyle() : MarginStyle() {

    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is IContentStyleable
    }

}
