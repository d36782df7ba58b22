/*
 * A RecyclerView adapter base that adds one trailing "more" row after the loaded data while
 * hasMore() is true. Creating and binding are sent to the more, simple or data hooks according to
 * the view type. Binding the invisible more row shows the general progress and calls
 * onReachListEnd, so an empty list triggers its own first load. Only one private observer is
 * registered with the base adapter, and it relays every change to the observers registered here.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

import java.util.ArrayList;
import java.util.List;

public abstract class EndlessAdapter<DataVH extends RecyclerView.ViewHolder, MoreVH extends RecyclerView.ViewHolder & IMoreViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types keep the more rows clear of the default data type 0; subclass data types
     * must not use these values.
     */
    public static final int ITEM_TYPE_LOAD_MORE = -51544;
    public static final int ITEM_TYPE_INVISIBLE_LOAD_MORE = -51543;

    /**
     * The last more holder that was created; it is cleared when recycled so
     * invalidateMoreViewHolder never rebinds a reused view.
     */
    private MoreVH mMoreViewHolder;

    private Boolean hasMore = null;

    public abstract int getLoadedAmount();

    public abstract boolean hasMore();

    public abstract MoreVH onCreateMoreViewHolder(ViewGroup parent);

    public MoreVH onCreateInvisibleMoreViewHolder(ViewGroup parent) {
        return (MoreVH) InvisibleMoreViewHolder.newInstance(parent);
    }

    public abstract DataVH onCreateDataViewHolder(ViewGroup parent, int dataViewType);

    /**
     * A subclass that returns true here must also override onCreateSimpleViewHolder, whose default
     * returns null.
     */
    public boolean isSimpleViewType(int viewType) {
        return false;
    }

    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract void onBindMoreViewHolder(MoreVH holder);

    public abstract void onBindDataViewHolder(DataVH holder, int position);

    public void onBindSimpleViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public abstract boolean isInSearch();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            mMoreViewHolder = onCreateMoreViewHolder(parent);
            return mMoreViewHolder;
        } else if (viewType == ITEM_TYPE_INVISIBLE_LOAD_MORE) {
            mMoreViewHolder = onCreateInvisibleMoreViewHolder(parent);
            return mMoreViewHolder;
        } else if (isSimpleViewType(viewType)) {
            return onCreateSimpleViewHolder(parent, viewType);
        } else {
            return onCreateDataViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The invisible more row is never bound by the subclass; it shows the general progress and
        // asks for more data. Binding any other row cancels that progress.
        if (holder.getItemViewType() == ITEM_TYPE_INVISIBLE_LOAD_MORE) {
            if (mProgressListener != null) {
                mProgressListener.showProgress();
            }
            onReachListEnd();
        } else {
            if (mProgressListener != null) {
                mProgressListener.cancelProgress();
            }

            if (holder.getItemViewType() == ITEM_TYPE_LOAD_MORE) {
                onBindMoreViewHolder((MoreVH) holder);
            } else if (isSimpleViewType(holder.getItemViewType())) {
                onBindSimpleViewHolder(holder, position);
            } else {
                onBindDataViewHolder((DataVH) holder, position);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder == mMoreViewHolder) {
            mMoreViewHolder = null;
        }
        super.onViewRecycled(holder);
    }

    /**
     * Example: 10 loaded with more available gives 11 rows, and the last row, at position 10, is
     * the more row.
     */
    @Override
    public int getItemCount() {
        return hasMore()
                ? getLoadedAmount() + 1
                : getLoadedAmount();
    }

    /**
     * Subclasses must call super so the general progress is cancelled when there is no data.
     */
    @CallSuper
    public void onNoData() {
        if (mProgressListener != null) {
            mProgressListener.cancelProgress();
        }
    }

    private IGeneralProgressListener mProgressListener;

    public final void setGeneralProgressListener(IGeneralProgressListener listener) {
        this.mProgressListener = listener;
    }

    public abstract void onReachListEnd();

    /**
     * Example: with hasMore true and 0 items loaded outside search, position 0 is the invisible
     * row; with 5 loaded, position 5 is the visible more row.
     */
    @Override
    public final int getItemViewType(int position) {
        if (hasMore()) {
            // the trailing item is a visible "more" row, or an invisible one while nothing is loaded yet
            if (!(position < getLoadedAmount())) {
                return getLoadedAmount() > 0 || isInSearch()
                        ? ITEM_TYPE_LOAD_MORE
                        : ITEM_TYPE_INVISIBLE_LOAD_MORE;
            }
        }
        return getDataItemViewType(position);
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Observers registered on this adapter. Only mOwnObserver is registered with the base class,
     * and it relays every notification to this list.
     */
    private final List<AdapterDataObserver> mObservers = new ArrayList<>(1);
    private AdapterDataObserver mOwnObserver;

    public MoreVH getMoreViewHolder() {
        return mMoreViewHolder;
    }

    /**
     * The first registration creates and registers the relay observer; later ones are only added
     * to the list.
     */
    @Override
    public void registerAdapterDataObserver(AdapterDataObserver observer) {
        mObservers.add(observer);
        if (mOwnObserver == null) {
            mOwnObserver = generateOwnObserver();
            super.registerAdapterDataObserver(mOwnObserver);
        }
    }

    /**
     * The relay observer is unregistered once the last observer is removed.
     */
    @Override
    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
        mObservers.remove(observer);
        if (mObservers.isEmpty() && mOwnObserver != null) {
            super.unregisterAdapterDataObserver(mOwnObserver);
            mOwnObserver = null;
        }
    }

    private AdapterDataObserver generateOwnObserver() {
        return new AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A two-argument change is reissued as a change with a null payload, which returns
                // through the three-argument callback below.
                EndlessAdapter.this.notifyItemRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
                }
            }
        };
    }

    private void hasMoreInternal() {
        boolean newHasMore = hasMore();
        if (hasMore == null) {
            hasMore = newHasMore;
        } else if (newHasMore != hasMore) {
            hasMore = newHasMore;
            if (hasMore) {
                notifyItemInserted(getLoadedAmount());
            } else {
                notifyItemRemoved(getLoadedAmount());
            }
        }
    }

    /**
     * Rebinds the current more holder in place, for example to switch between progress and error,
     * without notifying observers. It does nothing when there is no more row or no holder.
     */
    public void invalidateMoreViewHolder() {
        if (hasMore() && mMoreViewHolder != null) {
            onBindMoreViewHolder(mMoreViewHolder);
        }
    }

    /**
     * Progress shown outside the list while the invisible more row is bound, and cancelled by any
     * other bind or by onNoData.
     */
    public interface IGeneralProgressListener {
        void showProgress();

        void cancelProgress();
    }
}
