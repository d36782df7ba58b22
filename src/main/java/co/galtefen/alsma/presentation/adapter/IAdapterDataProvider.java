package co.galtefen.alsma.presentation.adapter;

import rx.Observable;

/**
 * Supplies an adapter's data one page at a time (pages start at 1).
 */
public interface IAdapterDataProvider<T> {

    Observable<T> getDataProvider(int page);
}
