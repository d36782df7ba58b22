package co.galtefen.alsma.presentation.controllers.delegate.add;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Opens the screen that adds an item to the presenter's list.
 */
public interface IAddActionDelegate extends IDelegate {

    void onAddClick();

    /**
     * The view the add button opens.
     */
    void setNewableId(String newableId);
}
