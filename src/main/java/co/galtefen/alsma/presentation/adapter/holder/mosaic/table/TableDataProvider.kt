package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterDataProvider
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import rx.Observable

/**
 * Loads the rows of a table ad: one explore request for the table's view (limited to the items
 * per space when set), each row parsed against the view type by the presenter's parser.
 */
internal class TableDataProvider(
        private val presenter: TableVHPresenter,
        private val viewType: StructuredTableViewType,
        private val alsmSdk: AlsmSDK
) : IDataAdapterDataProvider<StructuredTableItem> {

    override fun getData(): Observable<out List<StructuredTableItem>> {
        val builder = ExploreRequest.newBuilder(viewType.selectorId)
                .setViewId(viewType.viewId)
                .setDisplayType(viewType.displayType)
                .setFilters(viewType.filters)
                .setContext(ContextConcatenation.combineContext(null, viewType))
        viewType.itemsPerSpace?.let { builder.limit(it) }
        return alsmSdk.explore(viewType, builder.build())
                .toObservable()
                .map(TableDataProviderMapper(presenter.mParser, viewType))
    }
}
