package co.galtefen.alsma.presentation.view.Item;

/**
 * Told of clicks on item views, with the item's position and the data it shows as the tag.
 */
public interface ItemActionListener {

    void onAction(int position, ItemActionType itemActionType, Object tag);
}
