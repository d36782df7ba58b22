package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

/**
 * A view holder that can show a delete control for its item.
 */
public interface IDeleteViewHolder {

    void setDeleteMode(boolean deleteMode);

    void setDeleteListener(IDeleteViewClickListener deleteListener);
}
