/*
 * Shows a list of StructuredListItem as RecyclerView rows: each new row inflates an
 * ItemFilterBinding into a FilterCapsItemViewHolder, and the item at the bound position is handed
 * to that holder's bind.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.databinding.ItemFilterBinding

class FilterCapsItemsAdapter(var filters: List<StructuredListItem>) : RecyclerView.Adapter<FilterCapsItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCapsItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterCapsItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterCapsItemViewHolder, position: Int) {
        holder.bind(filters.get(position))
    }
}
