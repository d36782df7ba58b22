/*
 * Describes a page of items with loaded and total counts, current and next page numbers, and a
 * page count that is null when unknown.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.Nullable;

import java.util.List;

public interface IPaginatedData<T>
{
    List<T> getItems();
    boolean hasMore();
    int loadedAmount();
    int totalCount();
    @Nullable Integer totalPageCount();
    int nextPage();
    int page();
}
