/*
 * Holds the state of one filter section: its autocomplete filter, collapse and last-row flags, an
 * optional parent FilterItem and the items chosen so far.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.utils.CollectionsUtils

data class FilterListViewModel(

    val filter: FilterAutocompleteItem,
    var isCollapsed: Boolean = false,
    var filterItemParent: FilterItem?,
    var selectedList: MutableList<StructuredListItem> = mutableListOf(),
    var isLast: Boolean = false

    ){
    // Always computed from selectedList; the stored value is never read
    var selectedNames: String = ""
        get() {
            // Joins the titles with ", ", so titles A, B and C give "A, B, C"; the emptiness check
            // is needed because reduce throws on an empty list.
            return if (CollectionsUtils.isNotEmpty(selectedList)) selectedList.map {
                it.title
            }.reduce { f, s -> "$f, $s" } else ""
        }
}
