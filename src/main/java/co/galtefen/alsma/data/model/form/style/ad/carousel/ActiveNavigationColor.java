package co.galtefen.alsma.data.model.form.style.ad.carousel;

import android.graphics.Color;

import co.galtefen.alsma.data.model.form.style.IColorStyle;

/**
 * The color of the indicator of a carousel's current page.
 */
public class ActiveNavigationColor implements ICarouselStyle, IColorStyle {

    private String value;

    /**
     * Null maps to 0, which is transparent.
     */
    @Override
    public Integer getValue() {
        return value == null ? 0 : Color.parseColor(value);
    }
}
