/*
 * Carries one chat message as an update event; the message is set only in the constructor and is
 * not checked for null.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

public class UpdateChatMessageEvent {
    private SynergyChatMessage mMessage;

    public UpdateChatMessageEvent(SynergyChatMessage message) {
        mMessage = message;
    }

    public SynergyChatMessage getMessage() {
        return mMessage;
    }
}
