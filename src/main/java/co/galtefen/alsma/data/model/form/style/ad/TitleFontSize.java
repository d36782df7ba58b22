/*
 * Holds a title's font size as text and gives it to any IFontSizeable target as a whole number.
 * Only "px" is stripped, so a null value throws NullPointerException and "18.5px" or "18em" throws
 * NumberFormatException.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import co.galtefen.alsma.data.model.form.style.inversion.IFontSizeable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.title.ITitleStyle;

/**
 * The font size of a title, such as "18px".
 */
public class TitleFontSize implements IAdStyle, ITitleStyle, IStyleApplyHelper<IFontSizeable> {

    private String value;

    /**
     * "18px" and "18" both give 18.
     */
    public int getValue() {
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
