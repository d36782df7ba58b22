/*
 * Wraps a bottom bar background color string and applies it to IColorable targets: isSupported
 * checks the target type, and applyStyle passes the parsed color to setColor.
 */
package co.galtefen.alsma.data.model.form.style.ad.bottom_bar;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class BgColor implements IBottomBarStyle, IColorStyle, IStyleApplyHelper<IColorable> {

    public static final String NAME = "bottom_bar_bg_color";

    private String value;

    @Override
    public Integer getValue() {
        // With no value the result is null, not 0, so setColor receives null.
        if(value == null){
            return null;
        }
        return Color.parseColor(value);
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
