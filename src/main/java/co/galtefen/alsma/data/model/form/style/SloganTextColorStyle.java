/*
 * Style named slogan_color that keeps a color string and exposes it both raw and parsed into an
 * Android color int.
 */
package co.galtefen.alsma.data.model.form.style;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class SloganTextColorStyle implements IStyle {

    public static final String NAME = "slogan_color";

    private String value;

    public String getRawValue() {
        return value;
    }

    @Nullable
    public Integer getColorValue() {
        // Null or empty text gives null rather than a color.
        return TextUtils.isEmpty(value) ? null : Color.parseColor(value);
    }

}
