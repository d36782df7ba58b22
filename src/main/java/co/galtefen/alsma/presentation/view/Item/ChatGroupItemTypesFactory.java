package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;

/**
 * Makes the row view for each chat group list row kind.
 */
public class ChatGroupItemTypesFactory {

    public static BasicItemView create(Context context, ItemViewType type) {
        switch (type) {
            case CHAT_GROUP_ITEM:
                return new ChatGroupItemView(context);
            case NOT_AUTH_HEADER:
                return new NotAuthHeaderItemView(context);
            default:
                throw new IllegalArgumentException("No item view for " + type);
        }
    }
}
