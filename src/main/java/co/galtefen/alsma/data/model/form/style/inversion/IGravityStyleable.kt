/*
 * A view that takes a gravity value as an int.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IGravityStyleable : IModularStyles {
    fun applyGravity(gravity: Int)
}
