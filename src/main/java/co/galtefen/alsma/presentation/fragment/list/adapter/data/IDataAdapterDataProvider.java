package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import java.util.List;

import rx.Observable;

/**
 * Source of a non-paged DataAdapter: each call loads the whole list.
 */
public interface IDataAdapterDataProvider<D> {

    Observable<? extends List<? extends D>> getData();
}
