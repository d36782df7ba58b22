/*
 * Applies a title ornament's colour string to an IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.title.ornament

import android.graphics.Color

import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle

class TitleOrnamentDecorationColor(val value: String): ITitleStyle, IStyleApplyHelper<IColorable>,
        IOrnamentStyle {
    override fun applyStyle(t: IColorable?) {
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on an
        // unknown string, so a bad value fails at apply time.
        t?.setColor(Color.parseColor(value))
    }

    override fun isSupported(obj: Any?): Boolean = obj is IColorable
}
