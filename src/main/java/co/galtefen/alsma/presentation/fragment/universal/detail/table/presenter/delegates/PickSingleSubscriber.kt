/*
 * Passes the picked item, even a null one, to the owning PickSingleSelector's listener if it has
 * one. Errors are left to the base subscriber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

class PickSingleSubscriber constructor(private val owner: PickSingleSelector, errorMessage: String) : ExceptionLogSingleSubscriber<IItemIdentificable>(errorMessage) {

    override fun onSuccess(value: IItemIdentificable?) {
        owner.listener?.onPickResult(value)
    }

}
