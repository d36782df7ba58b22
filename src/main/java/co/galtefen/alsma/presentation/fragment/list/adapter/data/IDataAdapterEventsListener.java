package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.annotation.IntDef;

import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Hears the loads of a data adapter.
 */
public interface IDataAdapterEventsListener {

    /**
     * A load of the list from its start (first load or refresh).
     */
    int LOAD_FIRST_PAGE = 0;

    @IntDef({LOAD_FIRST_PAGE})
    @Retention(RetentionPolicy.SOURCE)
    @interface LoadType {
    }

    void onStartDataLoad(@LoadType int type);

    /**
     * response is null for adapters that do not load explore responses.
     */
    void onSuccessDataLoad(IExploreResponse response, @LoadType int type);

    void onErrorDataLoad(Throwable throwable, @LoadType int type);
}
