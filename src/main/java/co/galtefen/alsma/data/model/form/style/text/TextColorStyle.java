/*
 * Holds a text field's font color string; getRawValue returns it unparsed, while getValue and
 * applyStyle use the parsed int for IFontColorable targets.
 */
package co.galtefen.alsma.data.model.form.style.text;

import android.graphics.Color;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.inversion.IFontColorable;
import co.galtefen.alsma.data.model.form.style.inversion.IStyleApplyHelper;

public class TextColorStyle implements ITextFieldStyle, IColorStyle, IStyleApplyHelper<IFontColorable> {

    private String value;

    public String getRawValue(){
        return value;
    }

    @Override
    public Integer getValue() {
        // Null or "" fall back to Color.BLACK, 0xFF000000; otherwise the string is parsed, e.g.
        // "#FF0000" gives 0xFFFF0000.
        return TextUtils.isEmpty(value) ? Color.BLACK : Color.parseColor(value);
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
