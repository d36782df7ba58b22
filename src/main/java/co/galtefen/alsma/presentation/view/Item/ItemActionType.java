package co.galtefen.alsma.presentation.view.Item;

/**
 * What the user did to a list item view.
 */
public enum ItemActionType {
    ON_ITEM_CLICK,
    ON_ITEM_LONG_CLICK
}
