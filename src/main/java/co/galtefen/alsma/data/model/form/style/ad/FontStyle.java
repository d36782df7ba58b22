/*
 * Carries a text's font style as one of four enum values read from the server's strings, and
 * applies it to any IFontStyleable through the IStyleApplyHelper interface, which checks support
 * with isSupported before applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.IFontStyleable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

import com.google.gson.annotations.SerializedName;

/**
 * The font style of a text: normal, bold, italic or both.
 */
public class FontStyle implements IAdStyle, IStyleApplyHelper<IFontStyleable> {

    /**
     * Gson fills this through the SerializedName names; a string matching none of them leaves it
     * null.
     */
    private Style value;

    /**
     * An unset or unknown value reads as NORMAL.
     */
    public Style getStyle() {
        return value == null ? Style.NORMAL : value;
    }

    @Override
    public void applyStyle(IFontStyleable iFontStyleable) {
        iFontStyleable.applyStyle(getStyle());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontStyleable;
    }

    public enum Style {
        @SerializedName("normal")
        NORMAL,
        @SerializedName("bold")
        BOLD,
        @SerializedName("italic")
        ITALIC,
        /**
         * Either "bold_italic" or "bold-italic" reads as BOLD_ITALIC.
         */
        @SerializedName(value = "bold_italic", alternate = {"bold-italic"})
        BOLD_ITALIC
    }
}
