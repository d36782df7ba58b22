package co.galtefen.alsma.data.model.form.style.ad;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;

/**
 * The color that fills an ad item's background.
 */
public class FillBg implements IAdStyle, IColorStyle {

    private String value;

    /**
     * Null maps to 0, which is transparent.
     */
    @Override
    public Integer getValue() {
        return value == null ? 0 : Color.parseColor(value);
    }
}
