/*
 * Renders the header row of an endless list in one of two states: a loading spinner, or an error
 * title with a button. Instances come only from newInstance, which inflates the layout and starts
 * in the loading state. showProgress and showError each set all three views, so exactly one state
 * is visible after either call.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.HeaderFooterAdapterWrapper
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding

class HeaderMoreViewHolder
/**
 * The constructor is private so every instance goes through newInstance, which sets the initial
 * visibilities.
 */
private constructor(
    private val binding : ItemEndlessDefaultMoreBinding
) : HeaderFooterAdapterWrapper.Header(binding.root), IMoreViewHolder {
    override fun showProgress() {
        binding.errorButton.visibility = View.GONE
        binding.errorTitle.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    // This is the exact inverse of showProgress, so calling them in any order leaves no mixed
    // state.
    override fun showError() {
        binding.errorButton.visibility = View.VISIBLE
        binding.errorTitle.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        fun newInstance(parent : ViewGroup) : HeaderMoreViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view to the parent
            // itself.
            val binding = ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                errorButton.visibility = View.GONE
                errorTitle.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            return HeaderMoreViewHolder(binding)
        }
    }
}
