/*
 * Holds a text field's horizontal placement, read from "left", "center" or "right"; with Gson any
 * other text leaves getValue null.
 */
package co.galtefen.alsma.data.model.form.style.text;

import com.google.gson.annotations.SerializedName;

/**
 * The horizontal placement of a text field's text.
 */
public class GravityStyle implements ITextFieldStyle {

    private Gravity value;

    public Gravity getValue() {
        return value;
    }

    public enum Gravity {
        @SerializedName("left")
        LEFT,
        @SerializedName("center")
        CENTER,
        @SerializedName("right")
        RIGHT
    }
}
