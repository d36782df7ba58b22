/*
 * Style named unread_color whose text is parsed into an Android color int by Color.parseColor on
 * every read.
 */
package co.galtefen.alsma.data.model.form.style;

import android.graphics.Color;

public class UnreadColorStyle implements IStyle, IColorStyle {

    public static final String NAME = "unread_color";

    private String value;

    @Override
    public Integer getValue() {
        return Color.parseColor(value);
    }
}
