/*
 * A view that takes a color int; a lambda can implement it.
 */
package co.galtefen.alsma.data.model.form.style.inversion

fun interface IColorable : IModularStyles {
    fun setColor(color: Int)
}
