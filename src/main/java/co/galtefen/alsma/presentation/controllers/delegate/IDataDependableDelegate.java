package co.galtefen.alsma.presentation.controllers.delegate;

import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

/**
 * Told when a load of the screen's data fails.
 */
public interface IDataDependableDelegate extends IDelegate {

    void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType);
}
