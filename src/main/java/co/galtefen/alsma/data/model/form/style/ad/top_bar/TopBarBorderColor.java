/*
 * Wraps a top bar border color string and applies it to IColorable targets; isSupported checks the
 * type and applyStyle hands the parsed int to setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.ad.ITopBarStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class TopBarBorderColor implements ITopBarStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "top_bar_border_color";

    private String value;

    @Override
    public Integer getValue() {
        // TextUtils.isEmpty covers both null and "", so either yields 0, a transparent color;
        // "#00FF00" yields 0xFF00FF00.
        return TextUtils.isEmpty(value) ? 0:Color.parseColor(value);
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
