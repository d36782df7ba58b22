/*
 * A view that takes a vertical margin value as an int.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IVerticalMarginStyleable : IModularStyles {
    fun applyVerticalMarginStyle(value: Int)
}
