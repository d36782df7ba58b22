/*
 * Lists the message types that arrive over the websocket. Gson maps the string in each
 * SerializedName annotation to its constant. NONE has no annotation, so Gson matches it by its own
 * name.
 */
package co.galtefen.alsma.data.socket;

import com.google.gson.annotations.SerializedName;

public enum SocketMessageType
{
    @SerializedName("chat:message")
    CHAT_MESSAGE,

    @SerializedName("chat:delete_message")
    CHAT_DELETE_MESSAGE,

    @SerializedName("media_chat:command")
    MEDIA_CHAT_COMMAND,

    /**
     * When reading, either spelling of the video type maps to this constant. When writing, the
     * lowercase value is used.
     */
    @SerializedName(alternate = {"chat:message:VIDEO"}, value = "chat:message:video")
    MEDIA_CHAT_VIDEO,

    @SerializedName("system:update_online_status")
    UPDATE_ONLINE_STATUS,

    @SerializedName("chat:message:invite")
    CHAT_MESSAGE_INVITE,

    @SerializedName("chat:message:accept_invite")
    CHAT_ACCEPT_INVITE,

    @SerializedName("chat:update_parts")
    CHAT_UPDATE_PARTS,

    @SerializedName("media_chat:you_are_new_participants")
    MEDIA_CHAT_NEW_PARTICIPANT,

    @SerializedName("system:badge_count_update")
    UPDATE_BADGE,

    @SerializedName("stream:msg_marked_as_read")
    MARK_AS_READ,

    @SerializedName("stream:permissions_update")
    STREAM_PERMISSIONS_UPDATE,

    NONE
}
