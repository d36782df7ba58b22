package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A call signalling message between two participants (offer, answer, candidate …): its type, the
 * participant it is for, and its payload.
 */
public class MediaChatMessage {

    @SerializedName("type")
    private String type;
    @SerializedName("remote_id")
    private String remote_id;
    @SerializedName("data")
    private JsonElement data;

    public MediaChatMessage(String type, String remoteId, JsonElement data) {
        this.type = type;
        this.remote_id = remoteId;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getRemoteId() {
        return remote_id;
    }

    public JsonElement getData() {
        return data;
    }
}
