/*
 * Supplies pages for the endless pager: up to limit items of the given page, delivered as an
 * Observable response.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.response.base.IExploreResponse;

import rx.Observable;

public interface IDataEndlessAdapterDataProvider<D> {
    Observable<? extends IExploreResponse<? extends D>> getData(@Nullable Integer limit, int page);
}
