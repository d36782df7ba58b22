/*
 * Wraps a top bar background color string; applyStyle parses it and passes it to setColor on an
 * IColorable, the only type isSupported accepts.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.ad.ITopBarStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BgColor implements ITopBarStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "top_bar_bg_color";

    private String value;

    @Override
    public Integer getValue() {
        // Null maps to 0, transparent, unlike the bottom bar background which returns null; "red"
        // parses to 0xFFFF0000 through Color.parseColor's named colors.
        return value == null ? 0 : Color.parseColor(value);
    }

    @Override
    public void applyStyle(IColorable param) {
        param.setColor(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof IColorable;
    }
}
