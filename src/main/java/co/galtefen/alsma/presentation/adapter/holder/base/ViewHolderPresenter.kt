/*
 * Base presenter tied to one view holder that holds the click listeners the holder copies in and
 * collects Rx subscriptions so they can all be cancelled together.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import androidx.annotation.CallSuper

import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener

import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class ViewHolderPresenter<T : BaseViewHolder<*>>(protected val baseViewHolder: T) {
    var mClickableClickListener: IClickableClickListener? = null
    var mActivityClickListener: IActivityClickListener? = null
    private var mSubs: CompositeSubscription? = CompositeSubscription()

    abstract fun onBoundToViewHolder()

    /**
     * Subscriptions added here are cancelled by the next clear.
     */
    protected fun addSubscription(subscription: Subscription) {
        mSubs?.add(subscription)
    }

    @CallSuper
    open fun clear() {
        // Clearing the composite unsubscribes every subscription it holds.
        mSubs?.clear()
        // Once cleared, a fresh container is set so addSubscription keeps tracking new subscriptions.
        mSubs = CompositeSubscription()
    }

}
