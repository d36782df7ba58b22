/*
 * Passes the picked list, even a null one, to the owning PickMultipleSelector's listener if it has
 * one. Errors are left to the base subscriber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

class PickMultipleSubscriber constructor(private val owner: PickMultipleSelector, errorMessage: String) : ExceptionLogSingleSubscriber<List<IItemIdentificable>>(errorMessage) {

    override fun onSuccess(value: List<IItemIdentificable>?) {
        owner.listener?.onPickResult(value)
    }

}
