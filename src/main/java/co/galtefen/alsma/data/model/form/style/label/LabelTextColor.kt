/*
 * Label style that holds a text colour string and converts it with Android's Color.parseColor only
 * when it is applied to an IFontColorable label.
 */
package co.galtefen.alsma.data.model.form.style.label

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable
import co.galtefen.alsma.data.model.form.style.inversion.ILabelStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class LabelTextColor(val value: String) : ILabelStyle,
        IStyleApplyHelper<IFontColorable> {

    override fun applyStyle(t: IFontColorable?) {
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" becomes
        // opaque red; text it cannot parse throws IllegalArgumentException.
        t?.applyStyle(Color.parseColor(value))
    }

    /**
     * The unchecked cast throws ClassCastException for targets that fail isSupported.
     */
    override fun apply(modularStyle: IModularStyles) {
        applyStyle(modularStyle as IFontColorable)
    }

    override fun isSupported(obj: Any?): Boolean = obj is IFontColorable && obj is ILabelStyleable
}
