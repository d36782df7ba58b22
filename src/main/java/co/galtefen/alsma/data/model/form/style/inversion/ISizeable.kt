/*
 * A view that takes a size as an int.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ISizeable : IModularStyles {
    fun applySize(size: Int)
}
