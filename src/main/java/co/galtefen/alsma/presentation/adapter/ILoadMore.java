package co.galtefen.alsma.presentation.adapter;

/**
 * An adapter that can load its next page on request.
 */
public interface ILoadMore {

    void loadMore();
}
