/*
 * List background color style that parses its text into a color int and applies it to an
 * IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class ListBackgroundColor implements IAdStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "list_bg_color";

    private String value;

    @Override
    public Integer getValue() {
        // Only null maps to 0, which is transparent black; empty text still goes to
        // Color.parseColor.
        return value == null ? 0 : Color.parseColor(value);
    }

    @Override
    public void applyStyle(IColorable iColorable) {
        iColorable.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IColorable;
    }
}
