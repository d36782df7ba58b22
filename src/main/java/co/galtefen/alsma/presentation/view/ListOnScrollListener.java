/*
 * Endless-list helper. On every vertical scroll it reads the first visible position, the number of
 * on-screen children and the layout manager's item count. It calls onLoadMore with an increasing
 * page number once the end of the list, or the start in reverse mode, comes within the threshold.
 * mLoading then blocks further requests until the item count grows past the total recorded at the
 * previous request. resetLoadedPage restarts the page count, for example when the list is
 * reloaded.
 */
package co.galtefen.alsma.presentation.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import stickyheaders.StickyHeaderLayoutManager;

public class ListOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "ListOnScrollListener";

    private int mPreviousTotal = 0;
    private boolean mLoading = true;
    /**
     * Starts at 1 and is incremented before each callback, so the first request asks for page 2.
     */
    private int mCurrentPage = 1;
    private RecyclerView.LayoutManager mLayoutManager;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mVisibleThreshold;
    private boolean mReverse;
    int mFirstVisibleItem, mVisibleItemCount, mTotalItemCount;

    public ListOnScrollListener(RecyclerView.LayoutManager layoutManager, int visibleThreshold, boolean reverse, OnLoadMoreListener callback) {
        this.mLayoutManager = layoutManager;
        this.mVisibleThreshold = visibleThreshold;
        this.mOnLoadMoreListener = callback;
        this.mReverse = reverse;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Skips callbacks with no vertical movement, including horizontal-only scrolls.
        if (dy == 0) return;
        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = mLayoutManager.getItemCount();

        mFirstVisibleItem = getFirstVisibleItem();

        // A request counts as finished only when the item count has grown. If a load adds no
        // items, mLoading stays true and no further page is requested.
        if (mLoading && mTotalItemCount > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = mTotalItemCount;
        }

        if (!mLoading) {
            int triggerPosition = mFirstVisibleItem + mVisibleThreshold;
            // Example: 50 items, 10 on screen, threshold 5. It fires once the first visible
            // position reaches 35, since 50 - 10 <= 35 + 5. Reverse mode needs first <= threshold.
            if ((!mReverse && mTotalItemCount - mVisibleItemCount <= triggerPosition) || (mReverse && mFirstVisibleItem <= mVisibleThreshold)) {
                mCurrentPage++;
                mOnLoadMoreListener.onLoadMore(mCurrentPage);
                mLoading = true;
            }
        }
    }

    private int getFirstVisibleItem() {
        // Compares simple class names rather than using instanceof, so a subclass of any of these
        // managers falls through to position 0.
        String layoutManagerClass = mLayoutManager.getClass().getSimpleName();

        if (LinearLayoutManager.class.getSimpleName().equals(layoutManagerClass)) {
            return ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        } else if (GridLayoutManager.class.getSimpleName().equals(layoutManagerClass)) {
            return ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        } else if (StaggeredGridLayoutManager.class.getSimpleName().equals(layoutManagerClass)) {
            int[] firstVisibleItemPositions =  ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions(null);
            if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
                // Only the first span's position is used for staggered grids.
                return firstVisibleItemPositions[0];
            }
            return 0;
        } else if(StickyHeaderLayoutManager.class.getSimpleName().equals(layoutManagerClass)){
            return ((StickyHeaderLayoutManager) mLayoutManager).getFirstVisiblePosition();
        }
        return 0;
    }

    /**
     * mLoading is left as it is. With mPreviousTotal back at 0, the next scroll over a non-empty
     * list clears it, and the next request passes page 2 again.
     */
    public void resetLoadedPage() {
        mPreviousTotal = 0;
        mCurrentPage = 1;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }
}
