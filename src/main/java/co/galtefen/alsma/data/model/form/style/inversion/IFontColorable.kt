/*
 * A view that takes a font color as an int through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IFontColorable : IModularStyles {
    fun applyStyle(fontColor: Int)
}
