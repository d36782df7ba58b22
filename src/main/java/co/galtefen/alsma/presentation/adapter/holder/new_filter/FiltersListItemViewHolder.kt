/*
 * Wraps an ItemFiltersListItemBinding as a RecyclerView row holder used by FiltersListAdapter.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.databinding.ItemFiltersListItemBinding

class FiltersListItemViewHolder( val binding: ItemFiltersListItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
