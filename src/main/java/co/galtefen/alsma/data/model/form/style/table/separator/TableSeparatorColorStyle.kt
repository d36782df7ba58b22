/*
 * A table separator color style whose data-class equality follows its color string; applyStyle
 * parses that string and sets the result on a non-null IColorable.
 */
package co.galtefen.alsma.data.model.form.style.table.separator

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TableSeparatorColorStyle(val value: String) : ITableSeparatorStyle,
        IStyleApplyHelper<IColorable> {
    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable

    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // A value such as "#80000000" keeps its alpha byte, here 0x80, in the resulting int.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }
}
