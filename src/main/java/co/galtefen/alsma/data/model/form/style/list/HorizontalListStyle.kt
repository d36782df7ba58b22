/*
 * Holds an integer list style that hands itself to any IHorizontalListStyleable target;
 * isSupported reports whether a given object is such a target.
 */
package co.galtefen.alsma.data.model.form.style.list

import co.galtefen.alsma.data.model.form.style.inversion.IHorizontalListStyleable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class HorizontalListStyle(val value: Int) : IListStyle,
        IStyleApplyHelper<IHorizontalListStyleable> {
    /**
     * A null target skips the call and yields Unit.
     */
    override fun applyStyle(t: IHorizontalListStyleable?) = t?.applyStyle(this) ?: Unit

    override fun isSupported(`object`: Any?): Boolean = `object` is IHorizontalListStyleable
}
