package co.galtefen.alsma.presentation.other;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ColorUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.StateListDrawableUtils;

/**
 * Backgrounds of the buttons of the sign-in screens.
 */
public class ButtonColorStateListsGenerator {

    private static final float ROUNDED_CORNER_RADIUS_DP = 24f;

    /**
     * A fully rounded button filled with the given colour, darker while pressed and in the
     * disabled colour while disabled.
     */
    public static StateListDrawable provideLoginRoundedButtonSelector(Context context, CR colorKey) {
        IColorResources colors = App.getApplication(context).getColorResources();
        int color = colors.getColorInt(colorKey);
        int disabledColor = colors.getColorInt(CR.color_button_bg_disabled);
        int radius = DeviceUtils.convertDpToPixel(ROUNDED_CORNER_RADIUS_DP, context);
        return StateListDrawableUtils.generateButtonBackground(0, 0, ColorUtils.darken(color), color, disabledColor, radius);
    }
}
