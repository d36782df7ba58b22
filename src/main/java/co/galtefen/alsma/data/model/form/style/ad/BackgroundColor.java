/*
 * Ad background color style that keeps its color as text, returns it raw from getValue and parses
 * it only when applied to an IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BackgroundColor implements IAdStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "bg_color";

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public void applyStyle(IColorable iColorable) {
        // Parsing happens here, so getValue never fails on bad text.
        iColorable.setColor(Color.parseColor(value));
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IColorable;
    }
}
