/*
 * Decides whether two references name the same chat message, using either the numeric id or the
 * guid.
 */
package co.galtefen.alsma.data.models.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ChatMessageIdHelper {
    public static boolean compareIds(@NonNull SynergyChatMessage chatMessage, @NonNull String messageId) {
        boolean idsEquals;
        // Digits-only ids are compared as text with the numeric id, so "42" matches id 42 but
        // "042" does not; anything else is matched against the guid.
        if (TextUtils.isDigitsOnly(messageId)) {
            idsEquals = String.valueOf(chatMessage.getId()).equals(messageId);
        } else {
            idsEquals = messageId.equals(chatMessage.getGuid());
        }
        return idsEquals;
    }

    public static boolean compareMessages(@NonNull SynergyChatMessage chatMessage, @NonNull SynergyChatMessage newMessage) {
        boolean idsEquals;
        // Guids decide only when both messages have one; otherwise the numeric ids do.
        if (chatMessage.getGuid() != null && newMessage.getGuid() != null) {
            idsEquals = chatMessage.getGuid().equals(newMessage.getGuid());
        } else {
            idsEquals = chatMessage.getId() == newMessage.getId();
        }
        return idsEquals;
    }
}
