/*
 * A view that takes a horizontal margin value as an int.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IHorizontalMarginStyleable : IModularStyles {
    fun applyHorizontalMarginStyle(value: Int)
}
