/*
 * A view that can drop its shadow; the call takes no value.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface INoShadowAppliable : IModularStyles {
    fun removeShadow()
}
