package co.galtefen.alsma.data.models.media_chat;

import co.galtefen.alsma.data.socket.SocketData;

/**
 * A message of the media (call) chat pushed over the socket.
 */
public interface IMediaChatMessage extends SocketData {
}
