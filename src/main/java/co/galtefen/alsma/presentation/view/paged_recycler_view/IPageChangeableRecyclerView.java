package co.galtefen.alsma.presentation.view.paged_recycler_view;

/**
 * A list that is paged by a snap helper and is told each page change it makes.
 */
public interface IPageChangeableRecyclerView {

    void changePage(int previousPage, int currentPage);
}
