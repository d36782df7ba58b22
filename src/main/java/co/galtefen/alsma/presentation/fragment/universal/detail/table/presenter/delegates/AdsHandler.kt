/*
 * A form presenter delegate that exposes an installAds entry point, which takes an explore
 * response of any item type.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

class AdsHandler(presenter: TableFormPresenter): BaseFormPresenterDelegate(presenter) {
    fun installAds(exploreResponse: BaseExploreResponse<*>) {
    }
}
