/*
 * Base for view holders that hand per-item work to a presenter created on the first bind. Click
 * listeners set on the holder are stored and copied onto the presenter at each bind, just before
 * onBoundToViewHolder runs, and clear is forwarded to the presenter.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import android.view.View

import androidx.annotation.CallSuper

import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.utils.Clearable

abstract class BaseComplexViewHolder<T, Presenter : ViewHolderPresenter<*>>(view: View) : BaseViewHolder<T>(view), Clearable {
    private var clickListener: IClickableClickListener? = null
    private var activityClickListener: IActivityClickListener? = null

    var item: T? = null
    protected var presenter: Presenter? = null

    @CallSuper
    override fun bind(item: T) {
        this.item = item

        // The presenter is reused across later binds while it stays non-null, so createPresenter
        // normally runs once per holder.
        if (presenter == null) {
            presenter = createPresenter()
        }

        // Listeners are copied only here, so a listener set after binding reaches the presenter
        // only on the next bind.
        presenter?.mClickableClickListener = clickListener
        presenter?.mActivityClickListener = activityClickListener
        presenter?.onBoundToViewHolder()
    }

    protected abstract fun createPresenter(): Presenter

    @CallSuper
    override fun clear() {
        presenter?.clear()
    }

    @CallSuper
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        this.activityClickListener = activityClickListener
    }

    @CallSuper
    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
    }
}
