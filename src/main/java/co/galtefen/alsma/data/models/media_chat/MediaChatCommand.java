package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * A call was started or ended in a chat group, by the user with sender id.
 */
public class MediaChatCommand implements IMediaChatMessage {

    @SerializedName("command")
    private Command command;
    @SerializedName("group_id")
    private String group_id;
    @SerializedName("media_chat_id")
    private String media_chat_id;
    @SerializedName("sender_id")
    private String sender_id;

    public Command getCommand() {
        return command;
    }

    public String getGroupId() {
        return group_id;
    }

    public String getMediaChatId() {
        return media_chat_id;
    }

    public String getSenderId() {
        return sender_id;
    }
}
