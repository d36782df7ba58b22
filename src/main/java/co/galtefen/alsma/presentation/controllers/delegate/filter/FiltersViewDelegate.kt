/*
 * Connects a FiltersSheet to the presenter's data provider and acts as the sheet's change
 * listener. On a load of type 0, it passes the response's autocomplete filters and the provider's
 * current filter items to the sheet. Opening the sheet fills currentFilters once, from the view
 * type's visible filters. Every change from the sheet edits currentFilters, writes the list back
 * to exploreDataProvider.filterItems, and then makes the presenter reload.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter

import android.content.Context

import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.filter.IFilterParameter
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate

import timber.log.Timber

class FiltersViewDelegate constructor(
        context: Context
) : BaseDelegate(), IListDataDependableDelegate, IFilterChangesListener {

    /**
     * The sheet is given this delegate, so its clear, add and remove actions come back to the
     * overrides below.
     */
    private var overlay: FiltersSheet =
            FiltersSheet(context, this)

    /**
     * Each parameter added through the sheet is appended here, and it is removed when the same
     * parameter is removed from its filter.
     */
    private val addedFilterParameters = ArrayList<IFilterParameter>()
    /**
     * Holds the filter items that are shown and edited. The list is filled lazily by
     * showFiltersOverlay and rebuilt by clearAllFilters.
     */
    private val currentFilters = ArrayList<IFilterItem>()

    override fun onSuccessDataLoad(
            exploreResponse: IExploreResponse<*>?,
            loadType: Int
    ) {
        // Only loads of type 0 refresh the sheet. Other load types, and a null response, leave it
        // unchanged.
        if (loadType == 0) {
            exploreResponse?.let { response ->
                this.overlay.updateFilters(response.getFiltersAutocomplete(), presenter.exploreDataProvider.filterItems)
            }
        }
    }

    override fun onErrorDataLoad(
            throwable: Throwable?,
            loadType: Int
    ) {
        Timber.e(throwable)
    }

    fun showFiltersOverlay(filters: List<FilterAutocompleteItem>) {
        // This fills the list only the first time, so edits made in earlier sessions of the sheet
        // are kept when it reopens.
        if (currentFilters.isEmpty()) {
            presenter.viewType
                    .filters
                    .filterNot { it.isHidden }
                    .forEach { item ->
                        currentFilters.add(FilterItem(item))
                    }
        }
        overlay.show(filters, currentFilters)
    }

    override fun clearAllFilters() {
        // Unlike showFiltersOverlay, this rebuild does not skip hidden filters, so every view-type
        // filter gets a fresh FilterItem.
        currentFilters.clear()
        presenter.viewType
                .filters
                .forEach { item ->
                    currentFilters.add(FilterItem(item))
                }
        presenter.exploreDataProvider.filterItems = currentFilters
        // A ListPresenter does a forced reload. Any other presenter is only told that its data
        // changed. The add and remove methods below follow the same rule.
        if (presenter is ListPresenter) {
            (presenter as ListPresenter).forceReload(true)
        } else {
            presenter.onDataChanged()
        }
    }

    override fun addFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        // The parameter's id comes from the selected item, and its display name comes from
        // ModelsConverter.getName.
        val parameter = FilterParameter(filterParameter.itemId, ModelsConverter.getName(filterParameter))
        addedFilterParameters.add(parameter)
        filterItem.addParameter(parameter)

        presenter.exploreDataProvider.filterItems = currentFilters
        if (presenter is ListPresenter) {
            (presenter as ListPresenter).forceReload(true)
        } else {
            presenter.onDataChanged()
        }
    }

    override fun removeFilterParameter(filterItem: IFilterItem, filterParameter: IItemIdentificable) {
        // The match is made on the item id, and only the first matching parameter is taken. If
        // nothing matches, nothing is removed, but the provider is still updated and the presenter
        // still reloads.
        val parameter = filterItem.filterParameters.firstOrNull { it.valueId == filterParameter.itemId }
        if (parameter != null) {
            addedFilterParameters.remove(parameter)
            filterItem.removeParameter(parameter)
        }
        presenter.exploreDataProvider.filterItems = currentFilters
        if (presenter is ListPresenter) {
            (presenter as ListPresenter).forceReload(true)
        } else {
            presenter.onDataChanged()
        }
    }
}
