/*
 * Same method as IHorizontalMarginStyleable, so a class implementing both has one method for both.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ILabelHorizontalMarginStyleable : IModularStyles {
    fun applyHorizontalMarginStyle(value: Int)
}
