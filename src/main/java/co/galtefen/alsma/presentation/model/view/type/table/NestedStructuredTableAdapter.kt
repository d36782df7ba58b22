/*
 * Reports the inherited loadedAmount as the item count, so the list shows only the rows the
 * endless-list base adapter has loaded so far.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder

class NestedStructuredTableAdapter(
        private val callback: ListEndlessAdapter.ListEndlessCallback,
        callbackInstance: ListEndlessAdapter.ListEndlessCallback

) : ListEndlessAdapter<BaseViewHolder<Any?>>(callbackInstance) {
    override fun getItemCount(): Int = loadedAmount

}
