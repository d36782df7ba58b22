/*
 * A table background color style; being a data class, two instances with equal strings are equal,
 * and applyStyle sets the parsed color on an IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.table

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TableBgColorStyle(val value: String) : ITableStyle,
        IStyleApplyHelper<IColorable> {
    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable

    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // With no target, parsing never runs, so a malformed string only surfaces once a
            // target is present.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }
}
