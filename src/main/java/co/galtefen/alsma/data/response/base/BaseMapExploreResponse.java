package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An explore response holding one item's values keyed by data name, built by the client from the
 * raw explore data. Its ts is the server time as last known (the explore it is built from is not
 * handed on), so the settings check that follows keeps the server time.
 */
public class BaseMapExploreResponse<T> extends BaseExploreResponse<T> {

    private transient Map<String, T> mMapItems;

    public BaseMapExploreResponse(Map<String, T> mapItems, List<IAdIdea> adIdeas,
                                  ExploreAccessItem accessItem, List<Long> languages) {
        mMapItems = mapItems;
        this.adIdeas = adIdeas;
        this.access = accessItem;
        this.languages = languages;
        this.ts = String.valueOf(AlsmSDK.getCurrentTimeWithServerDiff());
    }

    public Map<String, T> getMapItems() {
        return mMapItems == null ? Collections.emptyMap() : mMapItems;
    }

    @Override
    public List<T> getItems() {
        return new ArrayList<>(getMapItems().values());
    }

    @Override
    public int loadedAmount() {
        return getMapItems().size();
    }
}
