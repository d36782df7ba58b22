/*
 * Ad title color style that parses its text into a color int, using black when the text is null or
 * empty. It applies the color by handing that int to an IFontColorable target. A caller can test a
 * target with isSupported before calling applyStyle. It also carries the InheritableByChild
 * marker.
 */
package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.InheritableByChild;
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class AdTitleColor implements IAdStyle, IColorStyle, IStyleApplyHelper<IFontColorable>, InheritableByChild {

    public static final String NAME = "title_color";

    private String value;

    @Override
    public Integer getValue() {
        return TextUtils.isEmpty(value) ? Color.BLACK : Color.parseColor(value);
    }

    @Override
    public void applyStyle(IFontColorable iFontColorable) {
        iFontColorable.applyStyle(getValue());
    }

    @Override
    public boolean isSupported(Object o) {
        return o instanceof IFontColorable;
    }
}
