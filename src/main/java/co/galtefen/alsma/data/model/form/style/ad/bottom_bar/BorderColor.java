/*
 * Wraps a bottom bar border color string and applies it to IColorable targets once isSupported
 * confirms the type; applyStyle hands the parsed int to setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BorderColor implements IBottomBarStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "bottom_bar_border_color";

    private String value;

    @Override
    public Integer getValue() {
        // Null and "" both give 0, which as an ARGB int is fully transparent; other strings go
        // through Color.parseColor, e.g. "#FF0000" gives 0xFFFF0000.
        return TextUtils.isEmpty(value) ? 0: Color.parseColor(value);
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
