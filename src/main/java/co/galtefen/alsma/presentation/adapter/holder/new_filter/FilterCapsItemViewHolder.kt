/*
 * Wraps one ItemFilterBinding as a RecyclerView row holder; FilterCapsItemsAdapter creates it and
 * passes each StructuredListItem to bind.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.databinding.ItemFilterBinding

class FilterCapsItemViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: StructuredListItem){

    }

}
