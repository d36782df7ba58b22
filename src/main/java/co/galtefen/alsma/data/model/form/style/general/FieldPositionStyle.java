/*
 * Holds where a field is placed, read by Gson from one of five strings such as "center:view", and
 * exposes it through getPosition.
 */
package co.galtefen.alsma.data.model.form.style.general;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FieldPositionStyle implements IGeneralStyle {

    private Position value;

    public enum Position{
        @SerializedName("top:view")
        TOP,
        @SerializedName("center:view")
        CENTER,
        @SerializedName("bottom:view")
        BOTTOM,
        @SerializedName("left:view")
        LEFT,
        @SerializedName("right:view")
        RIGHT
    }

    /**
     * Null when the value is absent or is not one of the five mapped strings.
     */
    @Nullable
    public Position getPosition(){
        return value;
    }
}
