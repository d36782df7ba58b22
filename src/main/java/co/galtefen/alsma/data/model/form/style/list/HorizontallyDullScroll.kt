/*
 * A list style with no value that passes itself to an IHorizontallyDullScrollable target;
 * isSupported checks that type, and a null target does nothing.
 */
package co.galtefen.alsma.data.model.form.style.list

import co.galtefen.alsma.data.model.form.style.inversion.IHorizontallyDullScrollable
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper

class HorizontallyDullScroll : IListStyle, IStyleApplyHelper<IHorizontallyDullScrollable> {
    override fun isSupported(`object`: Any?): Boolean = `object` is IHorizontallyDullScrollable

    override fun applyStyle(t: IHorizontallyDullScrollable?) = t?.applyStyle(this) ?: Unit
}
