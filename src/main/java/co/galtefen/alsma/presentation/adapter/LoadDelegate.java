package co.galtefen.alsma.presentation.adapter;

import rx.Subscription;

/**
 * Loads an adapter's data from its data provider. mMessagesSubscription holds the load in flight,
 * so a subclass can skip or cancel a load while another runs.
 */
public abstract class LoadDelegate<T> {

    protected final ILoadDelegateCallback<T> mLoadCallback;
    private final IAdapterDataProvider<T> mDataProvider;
    protected Subscription mMessagesSubscription;

    public LoadDelegate(ILoadDelegateCallback<T> callback, IAdapterDataProvider<T> dataProvider) {
        mLoadCallback = callback;
        mDataProvider = dataProvider;
    }

    protected IAdapterDataProvider<T> getDataProvider() {
        return mDataProvider;
    }

    /**
     * Loads a page; newData starts again from the first page.
     */
    public abstract void loadData(boolean newData);

    /**
     * The first load of a new list.
     */
    public void initialLoad() {
        loadData(true);
    }
}
