/*
 * Fetches pages of multi-level agenda items through the SDK. Each call builds one explore request
 * from the state held in the parent provider.
 */
package co.galtefen.alsma.presentation.provider

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.IExploreResponse
import rx.Observable

open class AgendaExploreDataProvider : ExploreDataProvider<MultiLevelAgendaItem> {
    constructor(
        viewType: IViewType<out BaseExploreResponse<out MultiLevelAgendaItem>>,
        alsmSDK: AlsmSDK
    ) : super(viewType, alsmSDK)

    constructor(
        viewType: IViewType<out BaseExploreResponse<MultiLevelAgendaItem>>,
        itemId: String,
        selectorId: String,
        viewId: String,
        alsmSDK: AlsmSDK
    ) : super(viewType, itemId, selectorId, viewId, alsmSDK)

    /**
     * A new request is built on every call, so changes made between calls to the inherited fields
     * take effect on the next fetch.
     */
    override fun getData(limit: Int?, page: Int): Observable<out IExploreResponse<out MultiLevelAgendaItem>> {
        val ob = mAlsmSDK.explore(
            mViewType,
            ExploreRequest.newBuilder(mSelectorId)
                .page(if (page == 0) null else page)
                .limit(limit)
                .itemId(mItemId)
                .setViewId(mViewId)
                .setContext(mContext)
                .setLastTreeItemId(mLastItem)
                .setDisplayType(mDisplayType)
                .setFilters(mFilterItems)
                .searchItem(mSearchData)
                .setLanguageId(mLanguageId)
                .cacheResponse(shouldCache, lifeSpan)
                .build()
        ).toObservable()
        // When a transformer is set it is composed onto the stream. Otherwise the SDK observable
        // is returned as it is.
        return mTransformer
            ?.let { ob.compose(it) }
            ?: ob
    }
}
