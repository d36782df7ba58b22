/*
 * Stores a side-menu separator color string marked InheritableByChild, and turns it into a color
 * int that it sets on an IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.sideMenu

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class SideMenuSeparatorColorStyle(private val value: String) : IStyle,
        IStyleApplyHelper<IColorable>, InheritableByChild {
    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable

    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // The string is parsed on every call; for example "#FF0000" becomes 0xFFFF0000, opaque
            // red, while an unknown string throws IllegalArgumentException.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }
}
