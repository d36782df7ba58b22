/*
 * A table title color style that parses its string once per call and hands the int to an
 * IFontColorable target.
 */
package co.galtefen.alsma.data.model.form.style.table.tableTitle

import android.graphics.Color
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

data class TableTitleColor(val value: String) : ITableTitleStyle,
        IStyleApplyHelper<IFontColorable> {

    /**
     * The target receives the parsed int, not this style object; for a null target no parsing
     * happens and the result is Unit.
     */
    override fun applyStyle(t: IFontColorable?) = t?.applyStyle(Color.parseColor(value)) ?: Unit

    override fun isSupported(`object`: Any?): Boolean = `object` is IFontColorable
}
