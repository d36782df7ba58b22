package co.galtefen.alsma.data.response.base;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.extra.ListFieldsData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An explore response whose items are a JSON array of one model type.
 */
public class BaseListExploreResponse<T> extends BaseExploreResponse<T> {

    @SerializedName("items")
    public List<T> exploreItemList;

    @SerializedName("fields")
    private ListFieldsData fields;

    /**
     * The live list, created on first use, so callers may clear or extend it.
     */
    @Override
    public List<T> getItems() {
        if (exploreItemList == null) {
            exploreItemList = new ArrayList<>();
        }
        return exploreItemList;
    }

    @Override
    public int loadedAmount() {
        return exploreItemList == null ? 0 : exploreItemList.size();
    }

    public @Nullable
    ListFieldsData getFields() {
        return fields;
    }
}
