package co.galtefen.alsma.data.model.form.style.table.separator

import co.galtefen.alsma.data.model.form.style.inversion.ISizeable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

/**
 * "2px" gives 2; a value like "1.5px" or "2dp" makes toInt throw NumberFormatException on apply.
 */
class TableSeparatorSizeStyle(val value: String) : ITableSeparatorStyle,
        IStyleApplyHelper<ISizeable> {
    override fun isSupported(`object`: Any?): Boolean = `object` is ISizeable

    // value comes as e.g. "2px"; the unit suffix is stripped before parsing
    override fun applyStyle(t: ISizeable?) = t?.applySize(value.replace("px", "").toInt()) ?: Unit
}
