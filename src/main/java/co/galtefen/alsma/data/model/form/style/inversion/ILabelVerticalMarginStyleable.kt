/*
 * Same method as IVerticalMarginStyleable, so a class implementing both has one method for both.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ILabelVerticalMarginStyleable : IModularStyles {
    fun applyVerticalMarginStyle(value: Int)
}
