package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.model.IPaginatedData;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.List;

/**
 * One page of explore results with its paging state, access rights, ad ideas and filter
 * suggestions.
 */
public interface IExploreResponse<T> extends IPaginatedData<T> {

    List<T> getItems();

    List<IAdIdea> getAdIdeas();

    ExploreAccessItem getExploreAccessItem();

    List<FilterAutocompleteItem> getFiltersAutocomplete();

    boolean hasMore();

    @Nullable
    Integer totalPageCount();

    int loadedAmount();

    int totalCount();

    int nextPage();

    int page();
}
