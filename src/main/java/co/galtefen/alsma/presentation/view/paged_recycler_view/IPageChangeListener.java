package co.galtefen.alsma.presentation.view.paged_recycler_view;

/**
 * Told when a paged list moves from one page to another (zero-based pages).
 */
public interface IPageChangeListener {

    void onPageChanged(int previousPage, int currentPage);
}
