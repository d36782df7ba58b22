package co.galtefen.alsma.utils;

import android.graphics.Color;

/**
 * Colour arithmetic for pressed and disabled states.
 */
public class ColorUtils {

    private static final float DARKEN_FACTOR = 0.8f;

    /**
     * The same colour, alpha kept, with its brightness (HSV value) lowered by a fifth.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= DARKEN_FACTOR;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
