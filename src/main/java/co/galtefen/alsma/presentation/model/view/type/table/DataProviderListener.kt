package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.provider.ExploreDataProvider

/**
 * What a response callback of a table needs: the table configuration (its parser and view type)
 * and the data provider the response came from.
 */
internal interface DataProviderListener {
    val impl: StructuredTableViewType.ConfigurationImpl
    val dataProvider: ExploreDataProvider<StructuredTableItem>
}
