/*
 * Callbacks that the filter sheet uses to report three changes: all filters cleared, one parameter
 * added to a filter, or one parameter removed from a filter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.IFilterItem

interface IFilterChangesListener {

    fun clearAllFilters()

    fun addFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable)

    fun removeFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable)
}
