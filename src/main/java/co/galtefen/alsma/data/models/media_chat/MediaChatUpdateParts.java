/*
 * Holds a socket message naming a chat group and the users just added to it; Gson fills both
 * fields, and getNewUsers turns a missing list into an empty one so callers can iterate without a
 * null check.
 */
package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.models.AlsmUser;

/**
 * Users were added to a chat group.
 */
public class MediaChatUpdateParts implements IMediaChatMessage {

    @SerializedName("group_id")
    private String group_id;
    @SerializedName("new_users")
    private List<AlsmUser> new_users;

    public String getGroupId() {
        return group_id;
    }

    public List<AlsmUser> getNewUsers() {
        return new_users == null ? Collections.emptyList() : new_users;
    }
}
