/*
 * Wraps an ad button background color string; applyStyle parses it and passes the int to setColor
 * on an IColorable, the type isSupported checks for.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BtnBgColor implements IAdButtonStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "btn_bg_color";

    private String value;

    @Override
    public Integer getValue() {
        // Only null falls back to 0, a transparent color; any other string is parsed, e.g.
        // "#80000000" gives a black with alpha 0x80.
        if(value == null){
            return 0;
        }
        return Color.parseColor(value);
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof IColorable;
    }

    @Override
    public void applyStyle(IColorable param) {
        param.setColor(getValue());
    }
}
