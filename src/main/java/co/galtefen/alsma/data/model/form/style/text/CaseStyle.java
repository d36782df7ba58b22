package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.inversion.IFontCaseStyleable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

import com.google.gson.annotations.SerializedName;

/**
 * The letter case of a text, named as in CSS text-transform.
 */
public class CaseStyle implements ITextFieldStyle, IStyleApplyHelper<IFontCaseStyleable> {

    private Case value;

    /**
     * An unset or unknown value reads as NONE.
     */
    public Case getValue() {
        return value == null ? Case.NONE : value;
    }

    @Override
    public void applyStyle(IFontCaseStyleable iFontCaseStyleable) {
        iFontCaseStyleable.applyFontCaseStyle(getValue());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontCaseStyleable;
    }

    public enum Case {
        @SerializedName("none")
        NONE,
        @SerializedName("lowercase")
        LOWERCASE,
        @SerializedName("uppercase")
        UPPERCASE
    }
}
