package co.galtefen.alsma.presentation.fragment.list.adapter.endless

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.adapter.HeaderFooterAdapterWrapper
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding

class HeaderMoreViewHolder
private constructor(
    private val item : ItemEndlessDefaultMoreBinding
) : HeaderFooterAdapterWrapper.Header(item.root), IMoreViewHolder {
    // Hides the error views while showing the spinner, so the two states never overlap.
    override fun showProgress() {
        item.errorButton.visibility = View.GONE
        item.errorTitle.visibility = View.GONE
        item.progressBar.visibility = View.VISIBLE
    }

    override fun showError() {
        item.errorButton.visibility = View.VISIBLE
        item.errorTitle.visibility = View.VISIBLE
        item.progressBar.visibility = View.GONE
    }

    companion object {
        fun newInstance(parent : ViewGroup) : HeaderMoreViewHolder {
            // attachToParent is false because the RecyclerView attaches the view itself. The
            // holder starts in the progress state.
            val item = ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                errorButton.visibility = View.GONE
                errorTitle.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            return HeaderMoreViewHolder(item)
        }
    }
}
