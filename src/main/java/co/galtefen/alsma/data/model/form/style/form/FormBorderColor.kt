/*
 * Sets an IColorable target's color from the stored string, skipping a null target; applyFormStyle
 * does nothing.
 */
package co.galtefen.alsma.data.model.form.style.form

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class FormBorderColor(val value : String): IFormStyle, IStyleApplyHelper<IColorable> {

    /**
     * Color.parseColor runs on each call and throws IllegalArgumentException on text it does not
     * recognise.
     */
    override fun applyStyle(t: IColorable?) = t?.setColor(Color.parseColor(value)) ?: Unit

    override fun isSupported(obj: Any?): Boolean = obj is IColorable

    override fun applyFormStyle(style: IModularStyles) = Unit
}
