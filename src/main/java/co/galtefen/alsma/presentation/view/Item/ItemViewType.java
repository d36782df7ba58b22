package co.galtefen.alsma.presentation.view.Item;

/**
 * Row kinds of the chat group lists; adapters use the ordinal as the RecyclerView view type.
 */
public enum ItemViewType {
    CHAT_GROUP_ITEM,
    GROUP_HEADER_ITEM,
    NOT_AUTH_HEADER;

    public static ItemViewType getTypeByIndex(int index) {
        return values()[index];
    }
}
