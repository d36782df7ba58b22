/*
 * A table tile fill color style, equal by its color string, that sets the parsed color on a
 * non-null IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TableTileColor(val value: String) : ITableTileStyle, IStyleApplyHelper<IColorable> {
    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // A short form such as "#F00" is not accepted by parseColor and throws
            // IllegalArgumentException.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }

    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable
}
