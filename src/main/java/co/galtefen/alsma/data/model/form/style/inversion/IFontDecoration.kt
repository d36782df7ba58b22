/*
 * Contract for style targets that accept a TextDecoration.Decoration, which LabelFontDecoration
 * passes in.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.TextDecoration

interface IFontDecoration : IModularStyles {
    fun applyStyle(fontDecoration: TextDecoration.Decoration)
}
