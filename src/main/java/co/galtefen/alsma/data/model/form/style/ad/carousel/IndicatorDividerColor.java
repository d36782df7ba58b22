package co.galtefen.alsma.data.model.form.style.ad.carousel;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;

/**
 * The color of the line above a carousel's indicator bar.
 */
public class IndicatorDividerColor implements IAdStyle, IColorStyle {

    private String value;

    /**
     * Null maps to 0, which is transparent.
     */
    @Override
    public Integer getValue() {
        return value == null ? 0 : Color.parseColor(value);
    }
}
