/*
 * Groups the autocomplete filters, the filter items and the selected strings; each instance gets
 * its own empty selected list unless one is passed.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem

data class FilterContainerViewModel(

        val filters: List<FilterAutocompleteItem>,
        val selected: MutableList<String> = mutableListOf(),
        val filterItems: List<IFilterItem>
       )
