/*
 * Base RecyclerView adapter that loads its whole item list in one request from a subclass-supplied
 * data provider. A DataAdapterDelegate does the bookkeeping: attaching to a RecyclerView triggers
 * a load, and detaching cancels it. The load callback swaps in the new list on the main thread and
 * reports start, success or failure to the subclass's events listener. Subclasses supply
 * getDataProvider and getEventsListener and bind rows from getDataItem.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataAdapter<DH extends RecyclerView.ViewHolder, D>
    extends RecyclerView.Adapter<DH> implements IDataAdapter<D> {

    private DataAdapterDelegate mDelegate;
    private List<? extends D> mItems;

    protected DataAdapter() {
        newAdapterDelegate();
    }

    protected void newAdapterDelegate() {
        final DataAdapter adapter = this;
        // The lambda runs only when the delegate asks for a load, by which time mDelegate is
        // assigned. It clears the error flag and reports the start before subscribing.
        mDelegate = new DataAdapterDelegate(this, () -> {
            adapter.mDelegate.setDataError(null);
            getEventsListener().onStartDataLoad(0);
            return getDataProvider()
                    .getData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(items -> {
                        // Replaces the whole list and redraws every row; results are observed on
                        // the main thread, where RecyclerView adapters must be notified.
                        adapter.mItems = items;
                        adapter.notifyDataSetChanged();
                        getEventsListener().onSuccessDataLoad(null, 0);
                    }, e -> {
                        adapter.mDelegate.setDataError(e);
                        getEventsListener().onErrorDataLoad(e, 0);
                    });
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Starts a load only when none is running, whereas refresh always cancels a running load and
     * starts over.
     */
    @Override
    public void forceLoad() {
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    @Override
    public void refresh() {
        mDelegate.loadData();
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    @Override
    public void cancelTask(final int position, final int taskId) {
        mDelegate.cancelTask(position, taskId);
    }

    @Override
    public void putTask(final int position, final int taskId, final Subscription subscription) {
        mDelegate.putTask(position, taskId, subscription);
    }

    /**
     * Valid only after a load has delivered a list; before that getItemCount reports 0, so no row
     * asks for an item.
     */
    @Override
    public D getDataItem(final int position) {
        return mItems.get(position);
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

    protected abstract IDataAdapterDataProvider<D> getDataProvider();

    public List<? extends D> getItems() {
        return mItems;
    }

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    @Nullable
    protected RecyclerView getRecyclerView() {
        return mDelegate.getRecyclerView();
    }

    protected abstract IDataAdapterEventsListener getEventsListener();
}
