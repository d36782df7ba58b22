/*
 * Builds StateListDrawable button backgrounds from rounded-rectangle GradientDrawables, one each
 * for the pressed, disabled and default states. The first method takes every color and size from
 * the caller. The second looks up a border color through the application's color resources,
 * converts a 1.5 dp border to pixels and gets the pressed look from ColorUtils.darken. Both add
 * the states in the same order, and that order decides which drawable shows.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resources.CR;

public class StateListDrawableUtils {

    /**
     * borderWidth and corner_radius go straight to GradientDrawable, which reads them as pixels.
     * The disabled drawable has no stroke, so borderColor shows only in the pressed and default
     * states.
     */
    public static StateListDrawable generateButtonBackground(int borderColor,
                                                             int borderWidth,
                                                             int backgroundPressColor,
                                                             int backgroundNormalColor,
                                                             int backgroundDisableColor,
                                                             int corner_radius) {
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientActive = new GradientDrawable();
        gradientActive.setShape(GradientDrawable.RECTANGLE);
        gradientActive.setStroke(borderWidth, borderColor);
        gradientActive.setCornerRadius(corner_radius);
        gradientActive.setColor(backgroundPressColor);

        GradientDrawable gradientNormal = new GradientDrawable();
        gradientNormal.setShape(GradientDrawable.RECTANGLE);
        gradientNormal.setStroke(borderWidth, borderColor);
        gradientNormal.setCornerRadius(corner_radius);
        gradientNormal.setColor(backgroundNormalColor);

        GradientDrawable gradientDisableState = new GradientDrawable();
        gradientDisableState.setShape(GradientDrawable.RECTANGLE);
        gradientDisableState.setCornerRadius(corner_radius);
        gradientDisableState.setColor(backgroundDisableColor);

        // StateListDrawable uses the first entry whose states match, so order matters. Pressed is
        // checked first. -state_enabled matches any view that is not enabled. The empty array
        // matches everything, so it must stay last or it would hide the other two.
        drawable.addState(new int[] {android.R.attr.state_pressed}, gradientActive);
        drawable.addState(new int[] {-android.R.attr.state_enabled}, gradientDisableState);
        drawable.addState(new int[] {}, gradientNormal);

        return drawable;
    }


    /**
     * Generates button background with white fill and colored border
     * @param context
     * @param borderColorCR
     * @param corner_radius
     * @return StateListDrawable drawable
     */
    public static StateListDrawable generateBorderedButtonBackground(Context context, CR borderColorCR, int corner_radius) {
        int borderColor = App.getApplication(context).getColorResources().getColorInt(borderColorCR);
        int borderWidth = DeviceUtils.convertDpToPixel(1.5f, context);
        int pressBorderColor = ColorUtils.darken(borderColor);
        // As an ARGB int, -1 is 0xFFFFFFFF, opaque white. Its darkened value fills the pressed
        // state, which also gets a darkened border.
        int backgroundNormalColor = -1;
        int backgroundPressColor = ColorUtils.darken(backgroundNormalColor);

        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable gradientActive = new GradientDrawable();
        gradientActive.setShape(GradientDrawable.RECTANGLE);
        gradientActive.setStroke(borderWidth, pressBorderColor);
        gradientActive.setCornerRadius(corner_radius);
        gradientActive.setColor(backgroundPressColor);

        GradientDrawable gradientNormal = new GradientDrawable();
        gradientNormal.setShape(GradientDrawable.RECTANGLE);
        gradientNormal.setStroke(borderWidth, borderColor);
        gradientNormal.setCornerRadius(corner_radius);
        gradientNormal.setColor(backgroundNormalColor);

        GradientDrawable gradientDisableState = new GradientDrawable();
        gradientDisableState.setShape(GradientDrawable.RECTANGLE);
        gradientDisableState.setCornerRadius(corner_radius);
        // The disabled state is a flat dark gray fill with no border, whatever borderColorCR is.
        gradientDisableState.setColor(Color.DKGRAY);

        drawable.addState(new int[] {android.R.attr.state_pressed}, gradientActive);
        drawable.addState(new int[] {-android.R.attr.state_enabled}, gradientDisableState);
        drawable.addState(new int[] {}, gradientNormal);

        return drawable;
    }
}
