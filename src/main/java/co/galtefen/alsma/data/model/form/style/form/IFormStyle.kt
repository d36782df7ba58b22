/*
 * Declares the contract for form-wide styles, which receive an IModularStyles instance to act on.
 */
package co.galtefen.alsma.data.model.form.style.form

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles

/**
 * Контракт для глобальных стилей формы
 */
interface IFormStyle : IStyle {
    fun applyFormStyle(style: IModularStyles)
}
