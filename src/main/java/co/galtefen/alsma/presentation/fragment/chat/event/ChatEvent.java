/*
 * Pairs a socket message type with a chat message so they travel as one event; both are set only
 * in the constructor and are not checked for null.
 */
package co.galtefen.alsma.presentation.fragment.chat.event;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.socket.SocketMessageType;

public class ChatEvent {
    private SocketMessageType type;
    private SynergyChatMessage message;


    public ChatEvent(SocketMessageType type, SynergyChatMessage msg) {
        this.type = type;
        this.message = msg;
    }

    public SocketMessageType getType() {
        return type;
    }

    public SynergyChatMessage getMessage() {
        return message;
    }
}
