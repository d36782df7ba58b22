/*
 * Wraps one scan code as a filter item that is always hidden and has no parameters. The code
 * serves as its id, item id and name, and toRequestItem passes it on inside a
 * ScanCodeFilterRequestItem.
 */
package co.galtefen.alsma.data.model.filter

import androidx.databinding.Observable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem

class ScanCodeFilter(private val scanCode: String) : IFilterItem, IItemIdentificable {
    override fun getItemId(): String = scanCode

    override fun isHidden(): Boolean {
        return true
    }

    override fun getId(): String = scanCode

    override fun toRequestItem(): IFilterRequestItem? {
        return ScanCodeFilterRequestItem(scanCode)
    }

    /**
     * The parameter list is always empty, and the add, remove, set and callback methods do
     * nothing, so the filter never changes after it is built.
     */
    override fun getFilterParameters(): List<IFilterParameter> = emptyList()
    override fun setFilterParameters(param: List<IFilterParameter>?) {}

    override fun getName(): String = scanCode

    override fun addParameter(filterParameter: IFilterParameter?) {}
    override fun removeParameter(parameter: IFilterParameter?) {}
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}
}
