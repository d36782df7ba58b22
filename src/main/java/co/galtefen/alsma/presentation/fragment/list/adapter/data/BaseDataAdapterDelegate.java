/*
 * Tracks an adapter's attach state and the Rx subscriptions it starts: one whole-data load,
 * obtained from the listener's requestLoad, and per-item tasks keyed by adapter position and task
 * id. Attaching starts a load. Detaching unsubscribes the load and every per-item task, so no
 * callback outlives the attachment. Each new load first cancels the previous one, so at most one
 * load subscription is held at a time. It also records whether the last load reported an error.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;

import rx.Subscription;

class BaseDataAdapterDelegate {

    /**
     * The Subscription returned here is stored so that the next loadData or a detach can cancel
     * it.
     */
    interface DataAdapterDelegateListener {
        Subscription requestLoad();
    }

    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;
    private boolean isAttached = false;
    private Subscription mDataLoadSubscription;
    /**
     * Two-level map: the outer key is the item position and the inner key is the task id, so
     * putTask(3, 1, s) stores s under [3][1].
     */
    private final SparseArray<SparseArray<Subscription>> mPositionsDataSubscriptions = new SparseArray<>();
    /**
     * Starts true, so an error is reported until a load clears it; both adapters' requestLoad
     * callbacks call setDataError(null) when a load begins.
     */
    private boolean hasLoadDataError = true;

    BaseDataAdapterDelegate(IDataAdapter adapter, final DataAdapterDelegateListener listener) {
        mAdapter = adapter;
        mListener = listener;
    }

    boolean isAttached() {
        return isAttached;
    }

    void onDetached() {
        isAttached = false;
        cancelAllTasks();
    }

    void onAttached() {
        isAttached = true;
        loadData();
    }

    void loadData() {
        cancelDataSubscription();
        mDataLoadSubscription = mListener.requestLoad();
    }

    void cancelTask(int position, int taskId) {
        final Subscription subscription = removeTask(position, taskId);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Creates the inner array for a position on first use; putting the same position and task id
     * again replaces the stored subscription without unsubscribing the old one.
     */
    void putTask(int position, int taskId, Subscription subscription) {
        SparseArray<Subscription> positionArray = mPositionsDataSubscriptions.get(position);
        if (positionArray == null) {
            positionArray = new SparseArray<>();
            mPositionsDataSubscriptions.put(position, positionArray);
        }
        positionArray.put(taskId, subscription);
    }

    @Nullable
    private Subscription removeTask(int position, int taskId) {
        final SparseArray<Subscription> positionArray = mPositionsDataSubscriptions.get(position);
        if (positionArray == null) {
            return null;
        } else {
            final Subscription subscription = positionArray.get(taskId);
            if (subscription != null) {
                positionArray.delete(taskId);
            }
            return subscription;
        }
    }

    /**
     * Unsubscribes the load, then every task position by position, clearing each inner array and
     * finally the outer map.
     */
    private void cancelAllTasks() {
        cancelDataSubscription();
        Stream.range(0, mPositionsDataSubscriptions.size())
                .map(mPositionsDataSubscriptions::keyAt)
                .map(mPositionsDataSubscriptions::get)
                .forEach(pos -> {
                    Stream.range(0, pos.size())
                            .map(pos::keyAt)
                            .map(pos::get)
                            .forEach(Subscription::unsubscribe);
                    pos.clear();
                });
        mPositionsDataSubscriptions.clear();
    }

    private void cancelDataSubscription() {
        if (mDataLoadSubscription != null) {
            mDataLoadSubscription.unsubscribe();
            mDataLoadSubscription = null;
        }
    }

    public boolean hasLoadDataError() {
        return hasLoadDataError;
    }

    void setDataError(@Nullable Throwable error) {
        if (error == null) {
            hasLoadDataError = false;
        } else {
            hasLoadDataError = true;
        }
    }

    /**
     * RxJava's subscribe unsubscribes after completion or error, so a load that has finished or
     * failed no longer counts as running.
     */
    boolean hasDataLoadTask() {
        return mDataLoadSubscription != null && !mDataLoadSubscription.isUnsubscribed();
    }
}
