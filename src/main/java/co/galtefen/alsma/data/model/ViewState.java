package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The mode a screen is opened in: showing an item, adding a new one or editing one.
 */
public enum ViewState {
    @SerializedName(value = "view", alternate = {"VIEW"})
    VIEW,
    @SerializedName(value = "add", alternate = {"ADD"})
    ADD,
    @SerializedName(value = "edit", alternate = {"EDIT"})
    EDIT
}
