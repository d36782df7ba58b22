/*
 * Wraps an ad button text color string and applies it to IFontColorable targets, which receive the
 * parsed int through their own applyStyle rather than setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BtnTextColor implements IAdButtonStyle, IColorStyle, IStyleApplyHelper<IFontColorable> {

    public static final String NAME = "btn_text_color";

    private String value;

    @Override
    public Integer getValue() {
        // Null gives 0, transparent; otherwise Color.parseColor, e.g. "#FFFFFF" gives 0xFFFFFFFF.
        return value == null ? 0 : Color.parseColor(value);
    }

    @Override
    public void applyStyle(IFontColorable param) {
        param.applyStyle(getValue());
    }

    @Override
    public boolean isSupported(Object object) {
        return object instanceof IFontColorable;
    }
}
