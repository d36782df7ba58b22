package co.galtefen.alsma.data.socket;

/**
 * The payload of a socket event (a chat message, a media chat command, a badge update …).
 */
public interface SocketData {
}
