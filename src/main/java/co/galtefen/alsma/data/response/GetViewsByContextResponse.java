package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The views of one context; the first cache entry is written to the context's views file.
 */
public class GetViewsByContextResponse extends BaseResponse {

    @SerializedName("view_cache")
    private List<ViewCacheResponse> viewCache;

    public List<ViewCacheResponse> getViewCache() {
        return viewCache == null ? Collections.emptyList() : viewCache;
    }
}
