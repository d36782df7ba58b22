/*
 * Shows list items mixed with extra items placed at fixed adapter positions, limits the visible
 * rows to a "view more" cap, and sends paging state to a ListEndlessCallback. An adapter position
 * holding an extra shows that extra; any other position p maps to list index p minus the extras
 * placed before p. While rows exceed mViewMoreCount, a "view more" row sits at index
 * mViewMoreCount; each click raises the cap and can ask the callback for the next page. A scroll
 * listener built from the callback is added while the adapter is attached to a RecyclerView.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.presentation.adapter.holder.ViewMoreItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachEndEndlessListListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.AbsMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.FieldErrorViewHolder;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

public class ListEndlessAdapter<VH extends RecyclerView.ViewHolder & IBindableHolder<Object>>
        extends EndlessAdapter<VH, AbsMoreViewHolder>
        implements Clearable {

    /**
     * Number of rows each "view more" click adds to the cap; also the threshold for requesting the
     * next page.
     */
    public static final int VIEW_MORE_INCREASE_COUNT = 15;
    protected IViewHolderFactory<VH, Object> mViewHolderFactory;
    private List<Object> mItems;
    private ViewMoreItemViewHolder mMoreItemViewHolder;
    private ReachEndEndlessListListener mReachEndListener;
    private ExploreAccessItem.AccessUpdateListener mListener;
    /**
     * Keys are adapter positions, not list indices, and stay where they were put when other rows
     * are added.
     */
    private SparseArray<Object> mExtraItem;
    private boolean hasLoadMoreError = false;
    /**
     * Integer.MAX_VALUE means no cap, so getDataItemViewType never reports the "view more" type.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;
    /**
     * When a message is present, the "more" row is created as a FieldErrorViewHolder showing it.
     */
    private Optional<String> mErrorMessage = Optional.empty();
    @NonNull
    protected ListEndlessCallback mCallback;

    public ListEndlessAdapter(ListEndlessCallback callback){
        mCallback = Preconditions.checkNotNull(callback, "ListEndlessCallback must not be null");
    }

    public ListEndlessAdapter(ListEndlessCallback callback, IViewHolderFactory<VH, Object> factory){
        this(callback);
        this.mViewHolderFactory = factory;
    }

    public void setViewHolderFactory(IViewHolderFactory<VH, Object> factory){
        this.mViewHolderFactory = factory;
    }

    public void setErrorViewHolder(Optional<String> error) {
        this.mErrorMessage = error;
    }


    public void setViewMoreCount(int count){
        this.mViewMoreCount = count;
    }

    private void checkViewHolderFactory() {
        if(mViewHolderFactory == null)
            throw new NullPointerException("ViewHolderFactory is null");
    }

    @Override
    public boolean isInSearch() {
        return  mCallback.isInSearch();
    }

    @Override
    public void onReachListEnd() {
        mCallback.onReachListEnd();
    }

    public void setHasLoadMoreError(boolean hasLoadMoreError) {
        // Only a real change in the flag rebinds the "more" row.
        if(hasLoadMoreError != this.hasLoadMoreError){
            this.hasLoadMoreError = hasLoadMoreError;
            invalidateMoreViewHolder();
        }
    }

    @Nullable
    public ExploreAccessItem.AccessUpdateListener getAccessUpdateListener() {
        return mListener;
    }

    public void addItems(List<?> items) {
        // The first batch copies the list and redraws everything; later batches append to that
        // copy.
        if (mItems == null){
            mItems = new ArrayList<>(items);
            notifyDataSetChanged();
        }else {
            int start = getLoadedAmount();
            if (items.size() > 0){
                mItems.addAll(items);
                // Reports as inserted only the growth of the loaded amount, which the cap limits.
                // Example: no cap, 10 rows loaded, 5 added gives a range from 11 with 5 rows.
                notifyItemRangeInserted(start + 1, getLoadedAmount() - start);
            }
            // Once the callback reports no further pages, the row after the loaded rows is
            // reported removed.
            if (!hasMore())
                notifyItemRemoved(getLoadedAmount() + 1);
        }

        updateMoreItemsCount();
    }

    public void addExtraItem(int position, Object item) {
        // Clamps positions past the end to the end. Example: with 8 rows loaded, position 20
        // becomes 8.
        if(position >= getLoadedAmount())
            position = getLoadedAmount();
        if(mExtraItem == null)
            mExtraItem = new SparseArray<>();
        Object containsItem = mExtraItem.get(position);
        mExtraItem.put(position, item);
        // A new key is an insertion; reusing a key replaces that extra and is reported as a
        // change. Other keys are not renumbered.
        if(containsItem == null) {
            notifyItemInserted(position);
        }else {
            notifyItemChanged(position);
        }
        updateMoreItemsCount();
    }

    public void removeExtraItem(Object object) {
        if(mExtraItem == null) return;
        int index = mExtraItem.indexOfValue(object);
        if(index == -1) return;
        mExtraItem.removeAt(index);
        // Whole redraw, since positions after the removed key are not shifted.
        notifyDataSetChanged();
    }

    public void addExtraItems(int position, List<?> items) {
        if(position >= getLoadedAmount())
            position = getLoadedAmount();
        // Extras go into consecutive positions; each one raises the loaded amount, so the next
        // position stays within the clamp. Example: position 3 with [X, Y] uses keys 3 and 4.
        for (Object item : items) {
            addExtraItem(position, item);
            position++;
        }
        updateMoreItemsCount();
    }


    /**
     * Counts extras whose key is strictly below the position, using a linear scan of the keys.
     */
    public int getExtraBeforePosition(int position){
        if(mExtraItem == null) return 0;
        int size = 0;
        for (int i = 0; i < mExtraItem.size(); i++) {
            if(mExtraItem.keyAt(i) < position) {
                size++;
            }
        }
        return size;
    }

    @Override
    public void clear() {
        // Drops list and extras but keeps the cap, the error flag and the error message.
        mItems = null;
        mExtraItem = null;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }

    public Object getItem(int position) {
        // An extra at the exact position wins. Example: extras at 0 and 3; position 3 returns the
        // extra, and position 5 returns mItems[5 - 2] = mItems[3].
        Object extra = mExtraItem != null ? mExtraItem.get(position) : null;
        if(extra == null) {
            int itemPosition = position - getExtraBeforePosition(position);

            return mItems.get(itemPosition);
        } else {
            return extra;
        }
    }

    @Nullable
    public List<?> getItems() {
        return mItems;
    }

    public int getExtrasSize() {
        return mExtraItem == null ? 0 : mExtraItem.size();
    }

    @Override
    public boolean hasMore() {
        return mCallback.hasMore();
    }

    @Override
    public int getLoadedAmount() {
        // All rows while within the cap, otherwise cap + 1 to include the "view more" row.
        // Example: cap 15 and 40 rows gives 16, with data at 0 to 14 and "view more" at 15.
        return getAmount() <= mViewMoreCount ? getAmount() : mViewMoreCount + 1;
    }

    /**
     * @return the position after which view more item by default bind to {@link RecyclerView}
     */
    protected int getViewMoreCount() {
        return mViewMoreCount;
    }

    private int getAmount() {
        return (mExtraItem == null ? 0 : mExtraItem.size()) + (getItems() != null ? getItems().size() : 0);
    }

    public boolean isLoadMore(int position) {
        return position >= getLoadedAmount();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The "view more" row is exactly at index mViewMoreCount; other positions use the
        // factory's type for the resolved item.
        if(position == mViewMoreCount) {
            return ViewMoreItemViewHolder.getViewType();
        } else {
            checkViewHolderFactory();
            return mViewHolderFactory.getViewType(getItem(position));
        }
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        checkViewHolderFactory();
        VH viewHolder = mViewHolderFactory.provideViewHolder(parent, viewType);
        // Each new holder that implements AccessUpdateListener replaces the stored one, so
        // getAccessUpdateListener returns only the latest.
        if (viewHolder instanceof ExploreAccessItem.AccessUpdateListener) {
            mListener = (ExploreAccessItem.AccessUpdateListener) viewHolder;
        }
        return viewHolder;
    }

    @Override
    public AbsMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        // The error or retry layout is fixed when the holder is created, from the message present
        // at that moment.
        if(mErrorMessage.isPresent()) {
            return FieldErrorViewHolder.newInstance(parent);
        } else {
            return DefaultMoreViewHolder.newInstance(parent, () -> mCallback.onTryAgainClick());
        }
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onBindMoreViewHolder(AbsMoreViewHolder holder) {
        // Binds the message only when both the holder type and the message match, then shows the
        // error or the progress state from hasLoadMoreError.
        if(holder instanceof FieldErrorViewHolder && mErrorMessage.isPresent())
            ((FieldErrorViewHolder) holder).bind(mErrorMessage.get());
        if (hasLoadMoreError){
            holder.showError();
        }else {
            holder.showProgress();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        // Kept so updateMoreItemsCount can refresh its counter; only the most recently created
        // holder is updated.
        mMoreItemViewHolder = ViewMoreItemViewHolder.newInstance(parent,
                v -> {
                    int notifyPosition = getLoadedAmount();
                    // Rows beyond the cap. If fewer than 30 remain and no pages are left, the cap
                    // is removed; otherwise it grows by 15. Example: cap 15, 40 rows, no more
                    // pages gives 25, so the cap becomes unlimited, row 16 changes and 24 rows are
                    // inserted from 17.
                    int nextIncrease = getAmount() - mViewMoreCount;
                    if (nextIncrease < 2 * VIEW_MORE_INCREASE_COUNT && !hasMore()) {
                        // if left item less then view more count load all items
                        mViewMoreCount = Integer.MAX_VALUE;
                    } else {
                        // load items by parts
                        mViewMoreCount += VIEW_MORE_INCREASE_COUNT;
                    }
                    notifyItemChanged(notifyPosition);
                    notifyItemRangeInserted(notifyPosition + 1, getLoadedAmount() - notifyPosition);
                    // Asks for the next page only when exactly 15 rows were beyond the old cap and
                    // pages remain. Example: cap 15 and 30 rows leaves the new cap of 30 showing
                    // all rows, so more are requested.
                    if(nextIncrease == VIEW_MORE_INCREASE_COUNT && hasMore()) {
                        mCallback.onReachListEnd();
                    }
                    updateMoreItemsCount();
                });
        updateMoreItemsCount();

        return mMoreItemViewHolder;
    }

    private void updateMoreItemsCount() {
        if (mMoreItemViewHolder != null){
            // Uses the callback's total, or the local row count when the callback reports 0, minus
            // the current cap.
            mMoreItemViewHolder.setMoreItems((mCallback.getTotalAmount() == 0 ? getAmount() : mCallback.getTotalAmount()) - mViewMoreCount);
        }
    }

    @Override
    public boolean isSimpleViewType(int viewType) {
        // Only the "view more" row is created through onCreateSimpleViewHolder.
        return viewType == ViewMoreItemViewHolder.getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Detaching nulls the listener, so each attach normally builds a new one from the
        // callback.
        if(mReachEndListener == null)
            mReachEndListener = new ReachEndEndlessListListener(mCallback);
        recyclerView.addOnScrollListener(mReachEndListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removed and nulled so this RecyclerView stops triggering loads and a later attach starts
        // fresh.
        recyclerView.removeOnScrollListener(mReachEndListener);
        mReachEndListener = null;
    }

    /**
     * Supplies paging state and reacts to retry clicks and to reaching the list end; a
     * getTotalAmount of 0 makes the "view more" counter fall back to the rows held locally.
     */
    public interface ListEndlessCallback {

        void onTryAgainClick();

        boolean isInSearch();

        void onReachListEnd();

        boolean hasMore();

        int getTotalAmount();

    }

}
