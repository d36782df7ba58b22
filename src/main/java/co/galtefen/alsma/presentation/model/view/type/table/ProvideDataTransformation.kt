package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import rx.Observable

/**
 * Runs every table response through a ResponseCallback before it is delivered: ads that a grid
 * does not show are dropped and each row is parsed against the view type.
 */
internal class ProvideDataTransformation(
        override val impl: StructuredTableViewType.ConfigurationImpl,
        override val dataProvider: ExploreDataProvider<StructuredTableItem>
) : DataProviderListener, Observable.Transformer<IExploreResponse<out StructuredTableItem>, IExploreResponse<out StructuredTableItem>> {

    override fun call(responses: Observable<IExploreResponse<out StructuredTableItem>>): Observable<IExploreResponse<out StructuredTableItem>> {
        return responses.doOnNext(ResponseCallback(this))
    }
}
