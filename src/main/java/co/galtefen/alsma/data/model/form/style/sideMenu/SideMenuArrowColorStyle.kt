/*
 * Keeps a color string as a side-menu style marked InheritableByChild, and sets it as a parsed
 * color int on any IColorable target, skipping a null target.
 */
package co.galtefen.alsma.data.model.form.style.sideMenu

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class SideMenuArrowColorStyle(private val value: String) : IStyle,
        IStyleApplyHelper<IColorable>, InheritableByChild {
    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable

    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
            // value fails here at apply time rather than at construction.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }
}
