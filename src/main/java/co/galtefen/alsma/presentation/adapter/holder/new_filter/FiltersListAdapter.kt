/*
 * Declares a RecyclerView adapter whose rows are FiltersListItemViewHolder instances; it holds no
 * data of its own and takes no constructor arguments.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class FiltersListAdapter : RecyclerView.Adapter<FiltersListItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersListItemViewHolder {
        TODO("not implemented")
    }

    override fun getItemCount(): Int {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: FiltersListItemViewHolder, position: Int) {
        TODO("not implemented")
    }
}
