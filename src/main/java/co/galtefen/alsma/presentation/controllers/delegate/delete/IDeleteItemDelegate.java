package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Removes the items the user deletes from the list.
 */
public interface IDeleteItemDelegate extends IDelegate {

    void onDeleteClick(IItemIdentificable item);

    /**
     * Forgets the deleted items.
     */
    void clear();
}
