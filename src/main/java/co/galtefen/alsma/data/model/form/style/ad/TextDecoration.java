package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.IFontDecoration;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

import com.google.gson.annotations.SerializedName;

/**
 * The decoration of a text, named as in CSS text-decoration.
 */
public class TextDecoration implements IAdStyle, IStyleApplyHelper<IFontDecoration> {

    private Decoration value;

    /**
     * Null when the value is unset or unknown.
     */
    public Decoration getValue() {
        return value;
    }

    @Override
    public void applyStyle(IFontDecoration iFontDecoration) {
        iFontDecoration.applyStyle(value == null ? Decoration.NONE : value);
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontDecoration;
    }

    public enum Decoration {
        @SerializedName("none")
        NONE,
        @SerializedName("underline")
        UNDERLINE
    }
}
