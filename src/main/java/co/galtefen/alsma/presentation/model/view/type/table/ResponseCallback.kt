/*
 * Handles an explore response: in grid display mode it strips SERP-positioned ad ideas from the
 * response's ad list, then hands each response item to the configured parser, with the view type
 * as field-model provider.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ViewAdIdea
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.model.view.type.table.prototype.IFieldModelProvider
import co.galtefen.alsma.utils.CollectionsUtils
import rx.functions.Action1

class ResponseCallback internal constructor(
  private val listener: DataProviderListener
) : Action1<IExploreResponse<out StructuredTableItem>> {

  override fun call(response: IExploreResponse<out StructuredTableItem>) {
    val adIdeas = response.adIdeas
    for (viewAdIdea in adIdeas.toTypedArray<IAdIdea>().filterIsInstance<ViewAdIdea>()) {
      val occupiedRows = viewAdIdea.occupiedRows
    }
    // In grid mode, SERP-positioned ads are dropped from the response
    if (listener.dataProvider.displayType == DisplayType.GRID) {
      val fullWidthAds = adIdeas
      if (fullWidthAds.isNotEmpty()) {
        // Walking from the last index down keeps removeAt from shifting entries not yet visited.
        // With positions [SERP_TOP, other, SERP_INLINE], index 2 and then index 0 are removed,
        // leaving [other].
        var i = fullWidthAds.size - 1
        while (i >= 0 && fullWidthAds.isNotEmpty()) {
          val adIdea = fullWidthAds[i]
          if (adIdea.position == IAdIdea.Position.SERP_BOTTOM
            || adIdea.position == IAdIdea.Position.SERP_INLINE
            || adIdea.position == IAdIdea.Position.SERP_TOP
          ) {
            fullWidthAds.removeAt(i)
          }
          i--
        }
      }
    }
    val itemFromResponse = response.items
    if (CollectionsUtils.isNotEmpty(itemFromResponse)) {
      val size = itemFromResponse.size
      for (i in 0 until size) {
        val item = itemFromResponse[i]
        // The cast throws if the configured view type is not an IFieldModelProvider.
        listener.impl.mParser.parse(item, listener.impl.mViewType as IFieldModelProvider)
      }
    }
  }

}
