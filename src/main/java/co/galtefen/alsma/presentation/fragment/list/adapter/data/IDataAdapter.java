package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import rx.Subscription;

/**
 * An adapter that loads its own data. Per-position tasks (image loads and the like) are tracked
 * by position and task id, so they can be cancelled one by one or all together on detach.
 */
public interface IDataAdapter<D> {

    /**
     * Starts a load unless one is already running.
     */
    void forceLoad();

    /**
     * Cancels any running load and loads again from the start.
     */
    void refresh();

    /**
     * Drops what was loaded and loads again from the start.
     */
    void requery();

    boolean isAttached();

    void cancelTask(int position, int taskId);

    void putTask(int position, int taskId, Subscription subscription);

    D getDataItem(int position);

    boolean hasDataLoadError();
}
