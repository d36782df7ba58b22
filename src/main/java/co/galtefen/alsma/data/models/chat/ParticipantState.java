package co.galtefen.alsma.data.models.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's state in a chat group.
 */
public enum ParticipantState {
    @SerializedName(value = "active", alternate = {"ACTIVE"})
    ACTIVE,
    @SerializedName(value = "left", alternate = {"LEFT"})
    LEFT,
    @SerializedName(value = "stream_removed", alternate = {"STREAM_REMOVED"})
    STREAM_REMOVED
}
