/*
 * Contract for style targets that accept a HorizontallyDullScroll object through applyStyle, like
 * the other IModularStyles.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll

interface IHorizontallyDullScrollable : IModularStyles {
    fun applyStyle(horizontallyDullScroll: HorizontallyDullScroll)
}
