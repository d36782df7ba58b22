package co.galtefen.alsma.presentation.controllers.delegate.add;

/**
 * Selects an item of the list by its id (once it is in the list).
 */
public interface ISetSelectedItemDelegate {

    void setSelectedItemById(String itemId);
}
