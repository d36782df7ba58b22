package co.galtefen.alsma.data.response.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Paging, access and extras shared by every explore response. Subclasses say where the items are,
 * so no field here is serialized as "items".
 */
public abstract class BaseExploreResponse<T> extends BaseResponse implements IExploreResponse<T> {

    @SerializedName("page")
    protected int page;

    @SerializedName("page_count")
    protected Integer pageCount;

    @SerializedName("total_count")
    protected int totalCount;

    @SerializedName("ad_ideas")
    protected List<IAdIdea> adIdeas;

    @SerializedName("access")
    public ExploreAccessItem access;

    @SerializedName("languages")
    protected List<Long> languages;

    @SerializedName("filters_autocomplete")
    protected List<FilterAutocompleteItem> filtersAutocomplete;

    /**
     * Set by the client to stop paging; null leaves the decision to the page count.
     */
    private transient Boolean mHasMore;

    /**
     * The live list, created on first use, so callers may remove ideas from it.
     */
    @Override
    public List<IAdIdea> getAdIdeas() {
        if (adIdeas == null) {
            adIdeas = new ArrayList<>();
        }
        return adIdeas;
    }

    @Override
    public ExploreAccessItem getExploreAccessItem() {
        return access;
    }

    @Override
    public List<FilterAutocompleteItem> getFiltersAutocomplete() {
        return filtersAutocomplete == null ? Collections.emptyList() : filtersAutocomplete;
    }

    public @NonNull
    List<Long> getLanguages() {
        if (languages == null) {
            languages = new ArrayList<>();
        }
        return languages;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    /**
     * An empty page ends paging. Otherwise there is more while the next page is within the page
     * count, or, without one, while fewer items were seen than the total count.
     */
    @Override
    public boolean hasMore() {
        if (mHasMore != null) {
            return mHasMore;
        }
        final List<T> items = getItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        if (pageCount != null && pageCount != 0) {
            return nextPage() <= pageCount;
        }
        return items.size() < totalCount;
    }

    @Nullable
    @Override
    public Integer totalPageCount() {
        return pageCount;
    }

    @Override
    public int totalCount() {
        return totalCount;
    }

    @Override
    public int nextPage() {
        return page + 1;
    }

    @Override
    public int page() {
        return page;
    }
}
