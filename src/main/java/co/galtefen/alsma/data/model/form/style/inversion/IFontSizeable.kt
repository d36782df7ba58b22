/*
 * A view taking a font size; TitleFontSize and FontSize pass numbers without "px".
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface IFontSizeable : IModularStyles {
    fun applyFontSize(rawPx: Int)
}
