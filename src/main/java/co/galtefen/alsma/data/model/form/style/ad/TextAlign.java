/*
 * Text alignment style that turns a horizontal and a vertical choice into one set of Android
 * Gravity flags. An Align pairs the two enums, and its getGravity ORs their flags together. The
 * serialized names of the enums (left, center, right and top, middle, bottom) tie the JSON text to
 * the constants. A missing side defaults to left or top.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.view.Gravity;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.text.ITextFieldStyle;

import com.google.gson.annotations.SerializedName;

public class TextAlign implements IAdStyle, ITextFieldStyle, InheritableByChild {

    public static final String NAME = "text_align";

    private Align value;

    public void setAlign(Align align) {
        value = align;
    }

    public int getGravity() {
        // An Align must be set, for example by setAlign, before this is called.
        return value.getGravity();
    }

    public static class Align {

        private HorAlign mHorAlign;

        private VerAlign mVerAlign;

        public Align(@Nullable HorAlign horAlign, @Nullable VerAlign verAlign) {
            mHorAlign = horAlign == null ? HorAlign.LEFT : horAlign;
            mVerAlign = verAlign == null ? VerAlign.TOP : verAlign;
        }

        public int getGravity() {
            // For example, RIGHT with CENTER gives Gravity.RIGHT | Gravity.CENTER_VERTICAL, so
            // text sits at the right edge and is centred vertically.
            return mHorAlign.getGravity() | mVerAlign.getGravity();
        }

    }

    public enum VerAlign {

        @SerializedName("top")
        TOP(Gravity.TOP),

        /**
         * The JSON name is middle, while the constant is CENTER.
         */
        @SerializedName("middle")
        CENTER(Gravity.CENTER_VERTICAL),

        @SerializedName("bottom")
        BOTTOM(Gravity.BOTTOM);

        private int mGravity;

        VerAlign(int gravity) {
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }
    }

    public enum HorAlign {

        @SerializedName("left")
        LEFT(Gravity.LEFT),

        @SerializedName("center")
        CENTER(Gravity.CENTER_HORIZONTAL),

        @SerializedName("right")
        RIGHT(Gravity.RIGHT);

        private int mGravity;

        HorAlign(int gravity) {
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }
    }
}
