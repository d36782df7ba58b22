/*
 * Explore response that keeps items as one untyped JsonElement. getItems wraps it into a
 * one-element list, or returns an empty list when it is absent. getRawData returns it unwrapped,
 * and loadedAmount always reports 0.
 */
package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class ExploreRawResponse extends BaseExploreResponse<JsonElement> {

    private JsonElement items;

    @Override
    public List<JsonElement> getItems() {
        return items == null ? Collections.emptyList() : Collections.singletonList(items);
    }

    public @Nullable
    JsonElement getRawData() {
        return items;
    }

    @Override
    public int loadedAmount() {
        return 0;
    }
}
