/*
 * Text-case style for labels that takes its case value and applyStyle from CaseStyle and only adds
 * the label-specific narrowing and support check.
 */
package co.galtefen.alsma.data.model.form.style.label

import co.galtefen.alsma.data.model.form.style.inversion.IFontCaseStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.text.CaseStyle

class LabelFontCase : CaseStyle(), ILabelStyle {

    /**
     * The cast is unchecked, so call this only after isSupported; a target lacking
     * IFontCaseStyleable throws ClassCastException.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as IFontCaseStyleable)
    }

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is ILabelStyleable
}
