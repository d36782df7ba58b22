/*
 * Contract for style targets that accept a whole HorizontalListStyle object through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle

interface IHorizontalListStyleable : IModularStyles {
    fun applyStyle(horizontalListStyle: HorizontalListStyle)
}
