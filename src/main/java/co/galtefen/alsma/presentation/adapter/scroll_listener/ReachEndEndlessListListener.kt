/*
 * Asks for the next page of a list while it is being scrolled near its end. On each scroll event
 * it checks that the layout manager has items, then decides whether the visible window has reached
 * a point four items before the end. If so, and the callback reports more data, onReachListEnd is
 * called. This runs on every scroll event while both conditions hold.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager

class ReachEndEndlessListListener(private val mCallback: ListEndlessAdapter.ListEndlessCallback) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        // Throws if the RecyclerView has no layout manager; an empty list returns without asking
        // for more.
        if (layoutManager!!.itemCount <= 0) {
            return
        }
        val isReachingEnd = isReachingEnd(layoutManager)
        if (isReachingEnd && mCallback.hasMore()) {
            mCallback.onReachListEnd()
        }
    }

    private fun isReachingEnd(layoutManager: RecyclerView.LayoutManager): Boolean {
        val visibleItemCount = layoutManager.childCount
        // Example: 20 items gives endReachPosition 16, so first visible 10 with 6 children on
        // screen gives 16 >= 16 and counts as reaching the end.
        val ITEMS_THRESHOLD = 4
        val endReachPosition = layoutManager.itemCount - ITEMS_THRESHOLD
        if (layoutManager is GridLayoutManager) {
            return layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= endReachPosition
        } else if (layoutManager is StaggeredGridLayoutManager) {
            // Staggered and mosaic layouts return one position per span; only the first span's
            // position is compared.
            val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
            return firstVisibleItemPositions != null && firstVisibleItemPositions.isNotEmpty() && firstVisibleItemPositions[0] + visibleItemCount >= endReachPosition
        } else if (layoutManager is LinearLayoutManager) {
            return layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= endReachPosition
        } else if (layoutManager is MosaicLayoutManager) {
            val firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null)
            return firstVisibleItemPositions != null && firstVisibleItemPositions.isNotEmpty() && firstVisibleItemPositions[0] + visibleItemCount >= endReachPosition
        } else {
            // Any other layout manager type makes scrolling throw.
            throw IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager")
        }
    }
}
