/*
 * Contract for style targets that accept a CaseStyle.Case value for their text.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.text.CaseStyle

interface IFontCaseStyleable : IModularStyles {
    fun applyFontCaseStyle(fontCase: CaseStyle.Case)
}
