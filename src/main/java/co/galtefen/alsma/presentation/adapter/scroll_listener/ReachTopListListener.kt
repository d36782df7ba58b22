package co.galtefen.alsma.presentation.adapter.scroll_listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.presentation.adapter.ILoadMore

/**
 * Asks for more data when the user scrolls up and the first visible item comes within four items
 * of the list top; the adapter decides whether there is more to load.
 */
class ReachTopListListener(private val mLoadMore: ILoadMore) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy >= 0 || layoutManager.itemCount <= 0) {
            return
        }
        if (layoutManager.findFirstVisibleItemPosition() <= ITEMS_THRESHOLD) {
            mLoadMore.loadMore()
        }
    }

    private companion object {
        const val ITEMS_THRESHOLD = 4
    }
}
