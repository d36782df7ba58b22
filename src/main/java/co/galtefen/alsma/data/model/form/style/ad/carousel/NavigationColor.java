package co.galtefen.alsma.data.model.form.style.ad.carousel;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;

/**
 * The color of the indicators of a carousel's other pages.
 */
public class NavigationColor implements ICarouselStyle, IColorStyle {

    private String value;

    /**
     * Null maps to 0, which is transparent.
     */
    @Override
    public Integer getValue() {
        return value == null ? 0 : Color.parseColor(value);
    }
}
