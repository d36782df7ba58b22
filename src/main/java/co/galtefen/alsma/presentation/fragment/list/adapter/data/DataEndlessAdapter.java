/*
 * Paged RecyclerView adapter that loads a first page, then appends further pages as the list end
 * is reached, keeping everything merged in one IExploreResponse. The delegate's requestLoad
 * callback chooses the first or the next page and reports start, success or failure to the
 * subclass's events listener. It also passes successful responses to onData, which replaces or
 * appends items and updates hasMore. The delegate's error flag decides both whether reaching the
 * end loads more and whether the trailing more row shows progress or an error.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.BaseDataAdapterDelegate.DataAdapterDelegateListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataEndlessAdapter<DH extends RecyclerView.ViewHolder,  MH extends DefaultMoreViewHolder, D>
        extends EndlessAdapter<DH, MH> implements IDataAdapter<D> {
    /**
     * Set by refresh and cleared by onData after a successful first page; while it stays true, for
     * example after a failed refresh, each load asks for the first page again.
     */
    boolean mRefresh = false;
    /**
     * Only consulted once items exist; hasMore() returns true while mItems is null.
     */
    private boolean hasMore = true;
    final DataAdapterDelegate mDelegate;
    private int mLimit = 10;
    /**
     * Page size for pages after the first; a returned page shorter than this ends paging.
     */
    private final int mPageLoadLimit;
    private IExploreResponse<? extends D> mItems;

    public DataEndlessAdapter(final int limit, final int pageLoadLimit) {
        mLimit = limit;
        mPageLoadLimit = pageLoadLimit;
        mDelegate = new DataAdapterDelegate(this, new DataAdapterDelegateListener() {
            @Override
            public Subscription requestLoad() {
                // Clears the error before invalidateMoreViewHolder, so onBindMoreViewHolder shows
                // progress for the new attempt.
                mDelegate.setDataError(null);
                invalidateMoreViewHolder();
                final IExploreResponse<? extends D> items = getItems();
                final Observable<? extends IExploreResponse<? extends D>> observable;
                final boolean requestFirstPage;
                // With limit 20 and pageLoadLimit 10, the first call asks getData(20, 0), and
                // later calls ask getData(10, items.nextPage()) for the page after the merged
                // response.
                if (items == null || mRefresh) {
                    observable = getDataProvider().getData(limit, 0);
                    requestFirstPage = true;
                } else {
                    observable = getDataProvider()
                            .getData(pageLoadLimit, items.nextPage());
                    requestFirstPage = false;
                }
                if (requestFirstPage) {
                    getEventsListener().onStartDataLoad(0);
                } else {
                    getEventsListener().onStartMoreDataLoad();
                }
                return observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            onData(response);
                            if (requestFirstPage) {
                                getEventsListener().onSuccessDataLoad(response, 0);
                            } else {
                                getEventsListener().onSuccessMoreDataLoad();
                            }
                        }, e -> {
                            // Sets the error before invalidating, so onBindMoreViewHolder shows
                            // the error state. onReachListEnd then loads nothing until a new load
                            // clears the flag.
                            mDelegate.setDataError(e);
                            invalidateMoreViewHolder();
                            if (requestFirstPage) {
                                getEventsListener().onErrorDataLoad(e, 0);
                            } else {
                                getEventsListener().onErrorMoreDataLoad(e);
                            }
                        });
            }
        });
    }

    @Override
    public void forceLoad() {
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    public boolean isRefresh() {
        return mRefresh;
    }

    /**
     * Cancels any running load and requests the first page again; the old items stay until onData
     * replaces them.
     */
    @Override
    public void refresh() {
        mRefresh = true;
        mDelegate.loadData();
    }

    /**
     * Drops the items first, so hasMore and getLoadedAmount behave as if nothing is loaded until
     * the new first page arrives.
     */
    @Override
    public void requery() {
        mItems = null;
        refresh();
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    /**
     * Loads the next page only when more may exist and the last load did not fail. forceLoad also
     * ignores the call while a load is running, so repeated end-of-list events do not stack
     * requests.
     */
    @Override
    public void onReachListEnd() {
        if (hasMore() && !mDelegate.hasLoadDataError()) {
            forceLoad();
        }
    }

    @Override
    public boolean hasMore() {
        return mItems == null || hasMore;
    }

    @Override
    public int getLoadedAmount() {
        return mItems == null ? 0 : mItems.loadedAmount();
    }

    @Override
    public void cancelTask(final int position, final int taskId) {
        mDelegate.cancelTask(position, taskId);
    }

    @Override
    public void putTask(final int position, final int taskId, final Subscription subscription) {
        mDelegate.putTask(position, taskId, subscription);
    }

    @Override
    public D getDataItem(final int position) {
        return getItems().getItems().get(position);
    }

    public IExploreResponse<? extends D> getItems() {
        return mItems;
    }

    @Override
    @CallSuper
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        mDelegate.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    @CallSuper
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        mDelegate.onAttachedToRecyclerView(recyclerView);
    }

    @Nullable
    @CallSuper
    protected RecyclerView.ViewHolder getPositionViewHolder(final int position) {
        return mDelegate.getPositionViewHolder(position);
    }

    /**
     * A first page, meaning no items yet or refresh set, replaces everything and keeps paging on
     * if it is non-empty. A later page is merged. For example, with pageLoadLimit 10, 20 items
     * held and 7 returned, hasMore becomes false and the list holds 27 items. Rows 20 to 26 are
     * reported inserted, and a removal at position 27, just past the data, is reported because
     * paging ended.
     */
    protected void onData(final IExploreResponse<? extends D> response) {
        if (mItems == null || mRefresh) {
            mRefresh = false;
            mItems = response;
            hasMore = response != null && response.getItems() != null && !response.getItems().isEmpty();
            notifyDataSetChanged();
        } else {
            hasMore = response.getItems().size() >= mPageLoadLimit;
            final List<D> list = new ArrayList<>();
            final List<? extends D> previousItems = mItems.getItems();
            list.addAll(previousItems);
            list.addAll(response.getItems());
            // Totals, page number and access item come from the newest response, so nextPage
            // continues from it, while the item list is the concatenation.
            mItems = new DefaultExploreData<>(response
                    .totalCount(), response.page(), list, response.totalPageCount(), response
                    .getExploreAccessItem());
            notifyItemRangeInserted(previousItems.size(),
                    response.getItems().size());
            if (!hasMore()) {
                notifyItemRemoved(list.size());
            }
        }
    }

    public void setRefresh(boolean mRefresh) {
        this.mRefresh = mRefresh;
    }

    /**
     * Shows the error state after a failed load and a progress indicator otherwise.
     */
    @Override
    public void onBindMoreViewHolder(MH holder) {
        if (hasDataLoadError()) {
            holder.showError();
        } else {
            holder.showProgress();
        }
    }

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    @Nullable
    protected RecyclerView getRecyclerView() {
        return mDelegate.getRecyclerView();
    }

    protected abstract IDataEndlessAdapterDataProvider<? extends D> getDataProvider();

    protected abstract IDataEndlessAdapterEventsListener getEventsListener();

    @Override
    public boolean isInSearch() {
        return false;
    }
}
