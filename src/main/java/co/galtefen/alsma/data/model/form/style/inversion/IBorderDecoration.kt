/*
 * Contract for style targets that accept a BorderDecoration through applyBorder.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration

interface IBorderDecoration: IModularStyles {
    fun applyBorder(border: BorderDecoration)
}
