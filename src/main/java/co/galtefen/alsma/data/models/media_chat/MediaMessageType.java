package co.galtefen.alsma.data.models.media_chat;

/**
 * The kind of a media chat message sent to the server.
 */
public enum MediaMessageType {
    VIDEO
}
