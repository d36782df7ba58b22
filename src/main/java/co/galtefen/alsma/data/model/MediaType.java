/*
 * Lists the media kinds the server sends. Gson reads each from its lowercase name or its uppercase
 * alternate, e.g. "video_service" or "VIDEO_SERVICE". A name not listed here reads as null, not
 * UNKNOWN.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of a media item or an ad's content.
 */
public enum MediaType {
    @SerializedName(value = "image", alternate = {"IMAGE"})
    IMAGE,
    @SerializedName(value = "video", alternate = {"VIDEO"})
    VIDEO,
    @SerializedName(value = "video_service", alternate = {"VIDEO_SERVICE"})
    VIDEO_SERVICE,
    @SerializedName(value = "text", alternate = {"TEXT"})
    TEXT,
    @SerializedName(value = "object", alternate = {"OBJECT"})
    OBJECT,
    @SerializedName(value = "view", alternate = {"VIEW"})
    VIEW,
    @SerializedName(value = "mixed", alternate = {"MIXED"})
    MIXED,
    @SerializedName(value = "unknown", alternate = {"UNKNOWN"})
    UNKNOWN
}
