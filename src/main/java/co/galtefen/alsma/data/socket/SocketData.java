package co.galtefen.alsma.data.socket;

/**
 * The payload of a socket event (a chat message, a media chat command, a badge update …).
 */
public interface SocketData {
    /** The id of the payload on the server, where it has one. */
    default String getRemoteId() {
        return null;
    }

    /** A short text for the logs. */
    default String toStringShort() {
        return toString();
    }
}
