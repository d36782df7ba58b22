package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

/**
 * The row at the end of a paged list: a spinner while the next page loads, an error state when
 * it failed.
 */
public interface IMoreViewHolder {

    void showProgress();

    void showError();
}
