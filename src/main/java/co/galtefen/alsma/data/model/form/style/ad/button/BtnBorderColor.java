/*
 * Wraps an ad button border color string; applyStyle parses it and sets it on an IColorable, and
 * isSupported lets a caller check a target before calling applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BtnBorderColor implements IAdButtonStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "btn_border_color";

    private String value;

    @Override
    public Integer getValue() {
        // A null value maps to 0, so an unset border gets a transparent color rather than black.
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
