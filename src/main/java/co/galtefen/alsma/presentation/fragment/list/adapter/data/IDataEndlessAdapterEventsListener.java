package co.galtefen.alsma.presentation.fragment.list.adapter.data;

/**
 * Hears the loads of a paged adapter: the first page through IDataAdapterEventsListener, each
 * further page through the "more" calls.
 */
public interface IDataEndlessAdapterEventsListener extends IDataAdapterEventsListener {

    void onStartMoreDataLoad();

    void onSuccessMoreDataLoad();

    void onErrorMoreDataLoad(Throwable throwable);
}
