package co.galtefen.alsma.presentation.controllers.delegate;

import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

/**
 * Told of each page of list data that arrives (and of failed loads).
 */
public interface IListDataDependableDelegate extends IDataDependableDelegate {

    void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType);
}
