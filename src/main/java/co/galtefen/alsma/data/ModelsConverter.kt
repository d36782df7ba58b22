/*
 * Turns item models that implement IItemIdentificable into explore entities, form entity models or
 * display names, choosing the mapping by the runtime type in a `when`. Each converter returns null
 * for null input or for any type it has no branch for. `transform` builds a table response from
 * preloaded form data by dropping repeated ids and copying each remaining model into a
 * StructuredTableItem through the SDK's JSON conversion.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.ListItem
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.StructuredTreeItem
import co.galtefen.alsma.data.model.TimeZoneDictModel
import co.galtefen.alsma.data.model.TreeItem
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.models.view.ExploreItemEntity
import co.galtefen.alsma.data.response.StructuredTableExploreResponse

object ModelsConverter {

    /**
     * Only StructuredListItem and ListItem are mapped. Because `when` takes the first matching
     * branch, a value that matched both types would get the StructuredListItem mapping.
     */
    fun toExploreItemEntity(identificable: IItemIdentificable?): ExploreItemEntity? {
        return when (identificable) {
            is StructuredListItem -> ExploreItemEntity().apply {
                val item = identificable
                id = item.id.toLong()
                imgFileUrl = item.imageId
                avaLine = item.placeholderLetters
                mTitle = item.title
                setStringValue(item.title)
                sublineItems = item.sublines
                // Only CIRCLE is written, as the string "circle". Every other image type leaves
                // the field null.
                mImageType = if (ImageType.CIRCLE == item.imageType) "circle" else null
                mItemId = item.itemId.toLong()
                // A missing click view id becomes 0L rather than null.
                mOnClickViewId = item.onClickViewId?.toLong() ?: 0L
                mOnlineIndicator = item.onlineIndicator
            }
            is ListItem -> ExploreItemEntity().apply {
                val item = identificable
                id = item.id.toLong()
                imgFileUrl = item.imageId
                mTitle = item.name
                setStringValue(mTitle)
                mOnClickViewId = item.onClickViewId?.toLong() ?: 0L
            }
            else -> null
        }
    }

    /**
     * Handles four types, and each one copies only an id and a label. The label is `title` for the
     * structured types and `name` for the others.
     */
    fun toEntityDataModel(identificable: IItemIdentificable?): EntityFormDataModel? {
        return when (identificable) {
            is StructuredListItem -> EntityFormDataModel().apply {
                val item = identificable
                id = item.id
                name = item.title
            }

            is ListItem -> EntityFormDataModel().apply {
                val item = identificable
                id = item.id
                name = item.name
            }

            is StructuredTreeItem -> EntityFormDataModel().apply {
                val item = identificable
                id = item.id
                name = item.title
            }

            is TimeZoneDictModel -> EntityFormDataModel().apply {
                id = identificable.id
                name = identificable.name
            }
            else -> null
        }
    }

    fun transform(preloadedExploreData: ExploreDataFormDataModelCollection): StructuredTableExploreResponse {
        return StructuredTableExploreResponse().apply {
            // `distinctBy` keeps the first model for each id, in list order. For example, ids [5,
            // 7, 5] give two items, and the first item with id 5 is the one kept.
            exploreItemList = preloadedExploreData
                .models
                .distinctBy { it.id }
                .map {
                    // There is no field-by-field mapping here. Each model is serialized and then
                    // parsed back as a StructuredTableItem.
                    val element = AlsmSDK.getInstance().convertToJson(it)
                    AlsmSDK.getInstance().fromJson(element, StructuredTableItem::class.java)
                }
        }
    }

    /**
     * Reads `title` from StructuredListItem and `name` from ListItem and TreeItem. Any other
     * input, including null, gives null.
     */
    fun getName(identificable: IItemIdentificable?) = when (identificable) {
        is StructuredListItem -> identificable.title
        is ListItem -> identificable.name
        is TreeItem -> identificable.name
        else -> null
    }
}
