package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * A call signalling message pushed over the socket.
 */
public class MediaChatVideo implements IMediaChatMessage {

    @SerializedName("msg")
    private MediaChatMessage msg;

    public MediaChatMessage getMsg() {
        return msg;
    }
}
