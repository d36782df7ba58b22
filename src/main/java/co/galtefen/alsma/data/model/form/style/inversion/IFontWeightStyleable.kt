/*
 * Contract for style targets that accept a FontWeight.Weight through applyFontWeight.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.ad.FontWeight

interface IFontWeightStyleable : IModularStyles {
    fun applyFontWeight(weight: FontWeight.Weight)
}
