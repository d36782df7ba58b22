package co.galtefen.alsma.data.models.media_chat;

import com.google.gson.annotations.SerializedName;

/**
 * A media chat command: a call was started or ended.
 */
public enum Command {
    @SerializedName(value = "create_chat", alternate = {"CREATE_CHAT"})
    CREATE_CHAT,
    @SerializedName(value = "close_chat", alternate = {"CLOSE_CHAT"})
    CLOSE_CHAT
}
