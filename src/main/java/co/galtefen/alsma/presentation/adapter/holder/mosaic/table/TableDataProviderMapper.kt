/*
 * Turns a table explore response into its item list. Each item is first handed to the parser
 * together with the view type this mapper was built with, and only then is the list copied and
 * returned.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.table

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableItemsDataModelsParser
import co.galtefen.alsma.utils.CollectionsUtils
import rx.functions.Func1

internal class TableDataProviderMapper(
        private val mParser: TableItemsDataModelsParser,
        private val viewType: StructuredTableViewType
        ) : Func1<StructuredTableExploreResponse, List<StructuredTableItem>> {
    override fun call(response: StructuredTableExploreResponse): List<StructuredTableItem> {

        val items = response.items

        if (CollectionsUtils.isNotEmpty(items)) {
            val itemsCount = items.size
            for (i in 0 until itemsCount) {
                val item = items[i]

                mParser.parse(item, viewType)
            }
        }

        // A new ArrayList is returned, so adding to or removing from the result leaves the
        // response's own list unchanged. When the items are empty, the parse loop is skipped and
        // an empty copy comes back.
        return ArrayList(response.getItems())
    }
}
