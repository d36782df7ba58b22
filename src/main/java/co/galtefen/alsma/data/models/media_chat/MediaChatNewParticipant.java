package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * The current user was added to a chat group (with the group's running call, if any).
 */
public class MediaChatNewParticipant implements IMediaChatMessage {

    @SerializedName("group_id")
    private String group_id;
    @SerializedName("media_chat_id")
    private String media_chat_id;

    public String getGroupId() {
        return group_id;
    }

    public String getMediaChatId() {
        return media_chat_id;
    }
}
