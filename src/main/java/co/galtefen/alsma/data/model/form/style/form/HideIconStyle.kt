/*
 * Hides an IVisibilityEditable target with View.GONE, which also removes it from layout;
 * applyFormStyle is a no-op.
 */
package co.galtefen.alsma.data.model.form.style.form

import android.view.View
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.inversion.IVisibilityEditable

class HideIconStyle : IFormStyle, IStyleApplyHelper<IVisibilityEditable> {

    /**
     * A null target gives Unit, so nothing is hidden and nothing fails.
     */
    override fun applyStyle(t: IVisibilityEditable?) = t?.applyVisibility(View.GONE)?:Unit

    override fun isSupported(obj: Any?): Boolean = obj is IVisibilityEditable

    override fun applyFormStyle(style: IModularStyles) = Unit
}
