package co.galtefen.alsma.presentation.controllers.delegate.load;

import java.util.List;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;

/**
 * Loads a list page by page as the user reaches its end.
 *
 * @param <D> the item type
 */
public interface IEndlessListLoadDelegate<D> extends IListLoadDelegate<D>, ListEndlessAdapter.ListEndlessCallback {

    void onReachListEnd();

    boolean hasMore();

    void onTryAgainClick();

    /**
     * The count of items the server has, 0 before the first page.
     */
    int getTotalAmount();

    boolean isInSearch();

    @Override
    List<D> getItems();
}
