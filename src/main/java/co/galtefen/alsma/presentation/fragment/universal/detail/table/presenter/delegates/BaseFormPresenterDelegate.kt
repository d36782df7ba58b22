/*
 * Base for form presenter delegates: it holds the owning presenter, gathers Rx subscriptions so
 * clear() can drop them together, and reaches the parent router through the presenter's fragment.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.Clearable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseFormPresenterDelegate(protected val presenter: TableFormPresenter): Clearable {
    var subscriptions = CompositeSubscription()

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun clear() {
        // Unlike unsubscribe, clear leaves the composite usable for later additions.
        subscriptions.clear()
    }

    /**
     * Re-read from the fragment on every access, not cached.
     */
    val parentExploreableRouter: IExplorableRouter get() = presenter.fragment.parentExplorableRouter
}
