/*
 * Describes a chat message by its group id and a message id that may be null.
 */
package co.galtefen.alsma.data.model.message;

import androidx.annotation.Nullable;

public interface IChatMessage extends IMessage {

    String ACTION_CHAT = "chat_msg";

    String getChatGroupId();
    @Nullable
    String getMessageId();
}
