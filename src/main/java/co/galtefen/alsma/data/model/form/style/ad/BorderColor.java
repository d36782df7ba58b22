/*
 * Ad border color style that parses its text into a color int and applies the result to an
 * IColorable target. Null or empty text gives null instead of a color.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BorderColor implements IAdStyle, IColorStyle, IBorderStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "border_color";

    private String value;

    @Override
    public Integer getValue() {
        // For example, "#FF0000" gives an opaque red int, and "" gives null.
        return TextUtils.isEmpty(value) ? null : Color.parseColor(value);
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
