/*
 * Holds one page of an explore response: the total count, the page number, the items, an optional
 * page count and the access item, all fixed at construction. Languages, autocomplete filters and
 * ad ideas are always empty lists. hasMore combines the item list with the page count to decide
 * whether another page can be requested.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.Collections;
import java.util.List;

public class DefaultExploreData<D> implements IExploreResponse<D>
{

    private final int mTotalCount;
    private final int mPage;
    private final List<D> mItems;
    private final ExploreAccessItem mAccessItem;

    /**
     * A null or zero page count means the number of pages is unknown, and hasMore then reports
     * false.
     */
    private final Integer mPageCount;

    public DefaultExploreData(int totalCount, int page, List<D> items, Integer pageCount, ExploreAccessItem accessItem)
    {
        mTotalCount = totalCount;
        mPage = page;
        mItems = items;
        mAccessItem = accessItem;
        mPageCount = pageCount;
    }

    public @NonNull List<Long> getLanguages()
    {
        return Collections.emptyList();
    }

    public List<FilterAutocompleteItem> getFiltersAutocomplete() { return Collections.emptyList(); }

    @Override
    public List<IAdIdea> getAdIdeas() {
        return Collections.emptyList();
    }

    @Override
    public ExploreAccessItem getExploreAccessItem()
    {
        return mAccessItem;
    }

    @Override
    public List<D> getItems()
    {
        return mItems;
    }

    /**
     * An empty or null item list ends paging regardless of the page count. For example, page 2
     * with pageCount 3 gives nextPage 3, and since 3 <= 3 there is more. Page 3 gives 4 > 3, so
     * there is no more.
     */
    @Override
    public boolean hasMore()
    {
        if ((mItems == null || mItems.isEmpty()))
            return false;

        if (mPageCount != null && mPageCount != 0)
            return nextPage() <= mPageCount;

        return false;
    }

    @Nullable
    @Override
    public Integer totalPageCount()
    {
        return mPageCount;
    }

    /**
     * This requires a non-null item list, whereas hasMore tolerates null.
     */
    @Override
    public int loadedAmount()
    {
        return mItems.size();
    }

    @Override
    public int totalCount()
    {
        return mTotalCount;
    }

    /**
     * Always returns mPage + 1, even when hasMore() is false.
     */
    @Override
    public int nextPage()
    {
        return mPage + 1;
    }

    @Override
    public int page()
    {
        return mPage;
    }
}
