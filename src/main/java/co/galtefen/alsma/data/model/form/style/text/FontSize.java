/*
 * Holds a text's font size as text and hands it to any IFontSizeable target as a whole number,
 * parsing anew on each call. The String constructor builds one in code, such as new
 * FontSize("14px") giving 14.
 */
package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.inversion.IFontSizeable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

/**
 * The font size of a text, such as "14px".
 */
public class FontSize implements ITextFieldStyle, IStyleApplyHelper<IFontSizeable> {

    private String value;

    /**
     * Leaves value null, so getValue throws NullPointerException until value is set.
     */
    public FontSize() {
    }

    public FontSize(String value) {
        this.value = value;
    }

    /**
     * "14px" and "14" both give 14.
     */
    public int getValue() {
        // Any "px" anywhere is removed, so "1px4" gives 14, while "14.5" throws
        // NumberFormatException.
        return Integer.parseInt(value.replace("px", "").trim());
    }

    @Override
    public void applyStyle(IFontSizeable iFontSizeable) {
        iFontSizeable.applyFontSize(getValue());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontSizeable;
    }
}
