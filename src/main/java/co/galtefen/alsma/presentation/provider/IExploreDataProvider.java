package co.galtefen.alsma.presentation.provider;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;

import java.util.List;

/**
 * The pages of a list view, with the filters, the search text, the selector and the display type
 * that the next requests use.
 */
public interface IExploreDataProvider<T> extends IDataEndlessAdapterDataProvider<T> {

    /**
     * Null until filters are set.
     */
    List<IFilterItem> getFilterItems();

    void setFilterItems(@Nullable List<? extends IFilterItem> filterItems);

    DisplayType getDisplayType();

    void setDisplayType(@Nullable DisplayType displayType);

    void setSelectorId(@Nullable String selectorId);

    /**
     * The context the next requests carry (null for none).
     */
    JsonElement getContext();

    void setContext(@Nullable JsonElement context);

    String getSearchData();

    void setSearchData(@Nullable String searchData);

    /**
     * True while a search text is set.
     */
    boolean isInSearch();
}
