/*
 * Runs one search for the constructor keyword on the first attach by adding a ScanCodeFilter
 * through FilterDelegate, forcing a list reload and placing the keyword in the search view
 * configuration. The load callbacks mark the search as done, and a load that returns exactly one
 * item clears that initial search string.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search

import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.filter.ScanCodeFilter
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager

class InitialSearchDelegate(val keyword: String): BaseDelegate(), IListDataDependableDelegate {

    /**
     * Holds the filter that searchWithText builds, and stays null until the first search runs.
     */
    private var codeFilter: IFilterItem? = null
    private var didAlreadySearch = false

    override fun onPostAttach() {
        super.onPostAttach()

        // The flag is set before searching, so attaching again does not run the search again.
        if (!didAlreadySearch) {
            didAlreadySearch = true
            searchWithText(keyword)
        }
    }

    private fun searchWithText(text: String) {
        codeFilter = ScanCodeFilter(text)

        getSingleDelegate(FilterDelegate::class.java).executeIfPresent { delegate ->
            delegate.addFilter(codeFilter)
        }

        val presenter = presenter
        if (presenter is ListPresenter) {
            presenter.forceReload(true)
        }

        // The cast throws if the presenter's layout manager is not a SearchViewLayoutManager.
        val searchLayoutManager = presenter.layoutManager as SearchViewLayoutManager
        val configuration = searchLayoutManager.searchViewConfiguration
        configuration.initialSearchString = text
    }

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        if (!didAlreadySearch && codeFilter != null) {
        }
        // Every load that finishes marks the search as done, so a later attach does not search
        // again.
        didAlreadySearch = true

        val items = exploreResponse?.items
        // A null response or a null item list counts as zero. For example, 0 or 2 items keep the
        // initial string, and only exactly 1 item clears it.
        val itemsCount = items?.size ?: 0
        if (itemsCount == 1) {
            val searchLayoutManager = presenter.layoutManager as SearchViewLayoutManager
            val configuration = searchLayoutManager.searchViewConfiguration
            configuration.initialSearchString = null
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
        if (!didAlreadySearch && codeFilter != null) {
        }
        // A failed load also marks the search as done, so attaching again will not repeat it.
        didAlreadySearch = true
    }

}
