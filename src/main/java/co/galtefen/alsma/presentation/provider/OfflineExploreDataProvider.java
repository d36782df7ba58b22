/*
 * Holds one response fixed at construction and returns it from getData whatever limit and page are
 * asked for. The filter, display type, search and context setters only store values for their
 * getters to return, and none of them changes what getData emits. setSelectorId does nothing at
 * all.
 */
package co.galtefen.alsma.presentation.provider;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Serves data that is already loaded: every page asked for is the whole of it, so the list loads
 * once and asks for no more.
 */
public class OfflineExploreDataProvider<T> implements IExploreDataProvider<T> {

    /**
     * Final, so every getData call emits this same response object.
     */
    private final IExploreResponse<T> mData;

    private List<IFilterItem> mFilterItems;
    private DisplayType mDisplayType;
    private String mSearchData;
    private JsonElement mContext;

    public OfflineExploreDataProvider(IExploreResponse<T> data) {
        mData = data;
    }

    @Override
    public Observable<? extends IExploreResponse<? extends T>> getData(@Nullable Integer limit, int page) {
        // Both arguments are ignored: page 0 and page 5 emit the same single item, after which the
        // stream completes.
        return Observable.just(mData);
    }

    @Override
    public List<IFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public void setFilterItems(@Nullable List<? extends IFilterItem> filterItems) {
        // The copy keeps the caller's later changes out of this list; null clears the filters.
        mFilterItems = filterItems == null ? null : new ArrayList<>(filterItems);
    }

    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setDisplayType(@Nullable DisplayType displayType) {
        mDisplayType = displayType;
    }

    /**
     * Preloaded data has no selector to switch, so this changes nothing.
     */
    @Override
    public void setSelectorId(@Nullable String selectorId) {
    }

    @Override
    public JsonElement getContext() {
        return mContext;
    }

    @Override
    public void setContext(@Nullable JsonElement context) {
        mContext = context;
    }

    @Override
    public String getSearchData() {
        return mSearchData;
    }

    @Override
    public void setSearchData(@Nullable String searchData) {
        mSearchData = searchData;
    }

    @Override
    public boolean isInSearch() {
        // Null and an empty string both give false.
        return !TextUtils.isEmpty(mSearchData);
    }
}
