/*
 * Turns a scanned QR string from a Bundle into direct navigation or a search. Valid JSON is parsed
 * into a QrScanSearchModel. When it names a view, the delegate clicks through ClickSetupDelegate
 * right away. When it has only items, the delegate merges them into the data provider's context,
 * loads one page and clicks the result if exactly one comes back. A lone search value, or text
 * that is not JSON, adds a ScanCodeFilter and reloads the list. The fields isFromScan, codeFilter
 * and previousContext carry state from handleData to onSuccessDataLoad.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search

import android.os.Bundle
import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.filter.ScanCodeFilter
import co.galtefen.alsma.data.models.device.QrScanSearchModel
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager
import co.galtefen.alsma.utils.JsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import timber.log.Timber

class QrSearchDelegate : BaseDelegate(), IListDataDependableDelegate {

    /**
     * This is true while a scan-driven load is pending, and onSuccessDataLoad acts only then and
     * clears it.
     */
    private var isFromScan = false
    /**
     * Holds the provider context from before the scan changed it, so it can be restored after the
     * item load.
     */
    private var previousContext: JsonElement? = null
    /**
     * Holds the filter added by searchWithText, which the next successful scan-driven load
     * removes.
     */
    private var codeFilter: IFilterItem? = null

    override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
        if (isFromScan) {
            // The scan filter is one-shot, so loads that come after this one are not filtered by
            // the code.
            if (codeFilter != null) {
                getSingleDelegate(FilterDelegate::class.java).executeIfPresent { delegate ->
                    delegate.removeFilter(codeFilter)
                }
                codeFilter = null
            }

            isFromScan = false

            // Only a single result is clicked, after the old context is restored. For example,
            // with 2 results the list is shown and nothing is clicked.
            if (exploreResponse != null && exploreResponse.items.size == 1) {
                val item: Any? = exploreResponse.items?.firstOrNull()
                presenter.exploreDataProvider.context = previousContext

                item?.takeIf { it is IClickable }?.let {
                    //it extends IClickable
                    performClick(it as IClickable)
                }
            }
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
    }

    fun handleData(bundle: Bundle) {
        // When the bundle has no KEY_RESULT_QR string, the method returns without touching any
        // state.
        val qrRawData = bundle.getString("KEY_RESULT_QR") ?: return

        // This is set first, and the branches that click directly clear it so that no later load
        // is taken as a scan result.
        isFromScan = true

        if (JsonUtils.isValidJson(qrRawData)) {
            val searchModel = AlsmSDK.getInstance().fromJson(qrRawData, QrScanSearchModel::class.java)

            val items = searchModel.items
            // When items and viewInfo are both present, this branch wins over the
            // viewInfo-plus-searchValue branch.
            if (items?.isNotEmpty() == true && searchModel.viewInfo != null) {
                isFromScan = false
                val clickable = clickableFrom(true, searchModel)
                performClick(clickable)
            } else if (searchModel.viewInfo != null && searchModel.searchValue != null) {
                isFromScan = false
                val clickable = clickableFrom(true, searchModel)
                performClick(clickable)
            } else if (items?.isNotEmpty() == true) {
                // The current context is saved so that both the success and error paths can
                // restore it.
                previousContext = presenter.exploreDataProvider.context
                var context = previousContext

                // The clickable carries item_id of the first item, and that is combined into the
                // existing context.
                context = ContextConcatenation.combineContext(context, clickableFrom(false, searchModel))
                presenter.exploreDataProvider.context = context

                // Loads a page of 50 under the merged context, and isFromScan makes
                // onSuccessDataLoad click a single result. Progress shows on subscribe and is
                // cancelled on unsubscribe.
                addSubscription(presenter
                        .exploreDataProvider
                        .getData(50, 1)
                        .toSingle()
                        .doOnSubscribe { presenter.showProgress() }
                        .doOnUnsubscribe { presenter.cancelProgress() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action1<Any?> { exploreResponse ->
                            onSuccessDataLoad(exploreResponse as IExploreResponse<*>?, 0)
                            presenter.exploreDataProvider.context = previousContext
                        },
                                Action1<Throwable> { throwable ->
                                    isFromScan = false
                                    // On error the scan state ends and the earlier context
                                    // returns, so later loads are unaffected.
                                    presenter.exploreDataProvider.context = previousContext
                                    Timber.e(throwable)
                                }))
            } else if (searchModel.searchValue != null) {
                // A search value with no items and no viewInfo falls back to a filtered text
                // search.
                searchWithText(searchModel.searchValue)
            }
        } else {
            Timber.i("malformed JSON: %s", qrRawData)
            // Raw text that is not JSON is used as the search text itself.
            searchWithText(qrRawData)
        }
    }

    private fun clickableFrom(withoutContext: Boolean, searchModel: QrScanSearchModel): IClickable {
        val contextString = JsonObject()
        // The context holds item_id only when items is non-null, and getItemId and getId return
        // the same first-item id.
        if (searchModel.items != null) contextString.addProperty("item_id", searchModel.items.firstOrNull()?.id)

        return object : IClickable {
            override fun getItemId(): String? = searchModel.items?.firstOrNull()?.id

            override fun isWithoutContext(): Boolean = withoutContext

            override fun getClickReaction(): IClickable.ClickReaction {
                val reaction = IClickable.ClickReaction.newInstance(null, searchModel.viewInfo?.id, null, false)
                // The reaction targets viewInfo's id, and it carries the search value only when
                // there are no items.
                if (searchModel.searchValue != null && searchModel.items.isNullOrEmpty()) {
                    reaction.initialSearchString = searchModel.searchValue
                }
                return reaction
            }

            override fun getId(): String? = searchModel.items?.firstOrNull()?.id

            override fun getContext(): JsonElement? = contextString
        }
    }

    private fun searchWithText(text: String) {
        codeFilter = ScanCodeFilter(text)

        // isFromScan stays true on this path, so the next successful list load removes this filter
        // again.
        getSingleDelegate(FilterDelegate::class.java).executeIfPresent { delegate ->
            delegate.addFilter(codeFilter)
        }

        val presenter = presenter
        if (presenter is ListPresenter) {
            presenter.forceReload(true)
        }

        // The cast throws if the layout manager is not a SearchViewLayoutManager.
        val searchLayoutManager = presenter.layoutManager as SearchViewLayoutManager
        val configuration = searchLayoutManager.searchViewConfiguration
        configuration.initialSearchString = text
    }

    private fun performClick(clickable: IClickable) {
        // Nothing happens when no ClickSetupDelegate is present.
        getSingleDelegate(ClickSetupDelegate::class.java)?.executeIfPresent { delegate ->
            delegate.performClick(clickable)
        }
    }

}
