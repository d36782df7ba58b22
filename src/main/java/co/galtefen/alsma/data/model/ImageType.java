package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How an image is cut: as it is or in a circle.
 */
public enum ImageType {
    @SerializedName(value = "as_is", alternate = {"AS_IS"})
    AS_IS,
    @SerializedName(value = "circle", alternate = {"CIRCLE"})
    CIRCLE
}
