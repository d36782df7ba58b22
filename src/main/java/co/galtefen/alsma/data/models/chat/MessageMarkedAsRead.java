package co.galtefen.alsma.data.models.chat;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.socket.SocketData;

/**
 * Socket event: a message of a chat group (or all of them) was read on another device.
 */
public class MessageMarkedAsRead implements SocketData {

    @SerializedName("stream_id")
    private String stream_id;
    @SerializedName("msg_id")
    private String msg_id;
    @SerializedName("all_marked")
    private boolean all_marked;

    public String getStreamId() {
        return stream_id;
    }

    public String getMsgId() {
        return msg_id;
    }

    public boolean isAllMarked() {
        return all_marked;
    }
}
