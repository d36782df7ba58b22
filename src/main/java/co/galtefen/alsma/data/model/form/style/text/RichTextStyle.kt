/*
 * Marks a text field or ad as rich text: applying it to an IRichText target asks the target to
 * switch on its rich text styling, and any other target is reported as unsupported.
 */
package co.galtefen.alsma.data.model.form.style.text

import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.IRichText

class RichTextStyle(val value: String): ITextFieldStyle, IStyleApplyHelper<IRichText>,
                                        IAdStyle, InheritableByChild {
    override fun applyStyle(t: IRichText?) {
        t?.applyRichTextStyle()
    }

    override fun isSupported(obj: Any?): Boolean = obj is IRichText
}
