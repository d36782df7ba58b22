/*
 * A table tile border color style; applyStyle parses the stored string with Color.parseColor and
 * sets it on a non-null IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.table.tiles

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TableTileBorderColor(val value: String) : ITableTileStyle, IStyleApplyHelper<IColorable> {
    override fun applyStyle(t: IColorable?) {
        if (t != null) {
            // parseColor throws IllegalArgumentException for a malformed string, and this method
            // does not catch it.
            val color = Color.parseColor(value)
            t.setColor(color)
        }
    }

    override fun isSupported(`object`: Any?): Boolean = `object` is IColorable
}
