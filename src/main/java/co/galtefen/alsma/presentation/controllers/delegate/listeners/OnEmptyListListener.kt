/*
 * After each successful load, adds or removes an empty-state stub in the list, then passes the
 * response's access item to the adapter's access listener. All of this happens only when the
 * presenter is a ListPresenter whose adapter is a ListEndlessAdapter. Otherwise the call does
 * nothing. Load errors are only logged.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.EmptyStateItemViewHolder
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate

import timber.log.Timber

class OnEmptyListListener : BaseDelegate(), IListDataDependableDelegate {

    override fun onSuccessDataLoad(
            exploreResponse: IExploreResponse<*>?,
            loadType: Int
    ) {
        val exploreAccessItem = exploreResponse?.exploreAccessItem
        if (presenter is ListPresenter && (presenter as ListPresenter).adapter is ListEndlessAdapter<*>) {
            val adapter = (presenter as ListPresenter).adapter as ListEndlessAdapter<*>

            // The stub is added only when the adapter has no items and the response has none
            // either. A null response counts as having no items.
            if (adapter.items.isNullOrEmpty()
                    && exploreResponse?.items.isNullOrEmpty()) {

                // a single main-grid ad already fills the empty list
                if (exploreResponse?.adIdeas?.size == 1
                        && exploreResponse?.adIdeas?.first()?.position == IAdIdea.Position.MAIN_GRID) {
                    // Returning here also skips the access-listener update at the end.
                    return
                }
                // STUB is one shared instance, so canAdd is overwritten on each load. It is true
                // only when isCanAdd is exactly true. A null response or null access item gives
                // false.
                val stub = EmptyStateItemViewHolder.STUB
                stub.canAdd = exploreAccessItem?.isCanAdd == true
                adapter.addExtraItem(Int.MAX_VALUE, stub)
            }
            // A response with items removes the stub. A null response is treated as empty, so it
            // leaves any stub in place.
            if (!exploreResponse?.items.isNullOrEmpty()) {
                adapter.removeExtraItem(EmptyStateItemViewHolder.STUB)
            }
            // This runs whether the stub was added, removed or left alone. It may pass null when
            // the response or its access item is missing.
            adapter.accessUpdateListener?.onExploreAccessUpdated(exploreAccessItem)
        }
    }

    override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {
        Timber.e(throwable)
    }
}
