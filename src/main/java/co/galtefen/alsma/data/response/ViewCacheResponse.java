package co.galtefen.alsma.data.response;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * Raw view descriptions, each parsed on its own when the views are preloaded.
 */
public class ViewCacheResponse {

    @SerializedName("views")
    private JsonArray views;

    public JsonArray getViews() {
        return views == null ? new JsonArray() : views;
    }
}
