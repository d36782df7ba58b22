/*
 * Label style that writes itself onto a target handed over only as the general IModularStyles
 * type, so each implementation must narrow it.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles

interface ILabelStyle : IStyle {
    fun apply(modularStyle: IModularStyles)
}
