/*
 * Contract for style targets that accept a FontStyle.Style, which LabelFontStyle passes in.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.FontStyle

interface IFontStyleable : IModularStyles {
    fun applyStyle(fontStyle: FontStyle.Style)
}
