/*
 * Ad line color style, also known under the top_bar_border_color alias, that parses its text into
 * a color int and applies it to an IColorable target.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class LineColor implements IAdStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "line_color";

    public static final String ALIAS = "top_bar_border_color";

    private String value;

    @Override
    public Integer getValue() {
        // Null or empty text gives 0, which as an ARGB int is fully transparent.
        return TextUtils.isEmpty(value) ? 0 : Color.parseColor(value);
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
