/*
 * Adds RecyclerView tracking to the base delegate. The adapter forwards its attach and detach
 * callbacks here, which record or drop the view and start or cancel loading. The stored view lets
 * adapters find the holder currently showing a position.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

class DataAdapterDelegate extends BaseDataAdapterDelegate {

    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;
    private RecyclerView mRecyclerView;

    DataAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
        super(adapter, listener);
        mAdapter = adapter;
        mListener = listener;
    }

    /**
     * Cancels all work before dropping the view reference.
     */
    void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        onDetached();
        mRecyclerView = null;
    }

    /**
     * Stores the view before onAttached starts the load, so getRecyclerView is non-null while that
     * load runs.
     */
    void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        onAttached();
    }

    /**
     * Scans only the currently attached child views and returns the first whose adapter position
     * matches. A position scrolled off screen, or any position while detached, yields null.
     */
    @Nullable
    RecyclerView.ViewHolder getPositionViewHolder(final int position) {
        RecyclerView.ViewHolder result = null;
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); ++i) {
                final RecyclerView.ViewHolder viewHolder =
                        mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                if (viewHolder != null && viewHolder.getAdapterPosition() == position) {
                    result = viewHolder;
                    break;
                }
            }
        }
        return result;
    }

    @Nullable
    RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
