/*
 * Static helpers that build rectangle, circle and gradient drawables, set view backgrounds, and
 * tint or resize drawables, including the compound drawables of AbsTextView. None of them keep
 * state; each works only on the objects passed in.
 */
package co.galtefen.alsma.utils;

import android.annotation.TargetApi;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class DrawableUtils {
    /**
     * The factory builds a new top-to-bottom LinearGradient each time the drawable is resized, so
     * the gradient always spans the current height. percentage gives the stop positions for
     * colors, and the corner radii are applied on top of the rectangle.
     */
    public static PaintDrawable getGradientRect(int[] colors, float[] percentage, float[] radii){
        final ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0, 0, 0, height,
                        colors, percentage,
                        Shader.TileMode.REPEAT);
            }
        };

        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(sf);
        paint.setCornerRadii(radii);
        return paint;
    }

    public static GradientDrawable getRect(int color, int cornersRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornersRadius);
        return drawable;
    }

    /**
     * Intrinsic size is set only for positive values so that 0 leaves the default, while bounds
     * are always set from width and height.
     */
    public static ShapeDrawable getRect(int width, int height, int color) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        if (height > 0) {
            drawable.setIntrinsicHeight(height);
        }
        if (width > 0) {
            drawable.setIntrinsicWidth(width);
        }
        drawable.setBounds(new Rect(0, 0, width, height));
        drawable.getPaint().setColor(color);

        return drawable;
    }

    /**
     * The oval fills its bounds, so a width that differs from the height gives an ellipse.
     */
    public static ShapeDrawable getCircle(int width, int height, int color){
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight(height);
        drawable.setIntrinsicWidth(width);
        drawable.setBounds(new Rect(0, 0, width, height));
        drawable.getPaint().setColor(color);

        return drawable;
    }

    /**
     * setBackground exists from API 16 (JELLY_BEAN); older versions use setBackgroundDrawable.
     */
    public static void setDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        }
        else {
            view.setBackgroundDrawable(drawable);
        }
    }
    /**
     * setCompoundDrawables keeps each drawable's bounds. Index 1 is the top drawable, which must be set or
     * scaleDrawable throws.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void scaleDrawableForTextView(final AbsTextView view, float aScaleFactor){
        if(view != null) {
            Drawable drawable = scaleDrawable(view.getCompoundDrawables()[1], aScaleFactor);
            // The other three sides are read again and passed back unchanged, so only the top
            // drawable changes size.
            view.setCompoundDrawables(view.getCompoundDrawables()[0], drawable, view.getCompoundDrawables()[2], view.getCompoundDrawables()[3]);
            view.invalidate();
        }
    }


    /**
     *
     * @param img text view target
     * @param side index of the compound drawable
     * @param clr color for drawable
     */
    public static void changeDrawableColor(final AbsTextView img, int side, int clr){
        // getCompoundDrawables returns left, top, right and bottom in that order, so side selects
        // one of these indexes. SRC_IN keeps the drawable's alpha and replaces its color with clr.
        img.getCompoundDrawables()[side].setColorFilter(new PorterDuffColorFilter(clr, PorterDuff.Mode.SRC_IN));
        img.invalidate();
    }
    public static void changeDrawableColor(ImageView img, @ColorRes int clr){
        // clr is a color resource id, resolved to a color value through the view's context.
        img.setColorFilter(ContextCompat.getColor(img.getContext(), clr));
    }

    public static void removeColorFilter(ImageView img){
        img.setColorFilter(null);
    }

    /**
     *
     * @param drawable original drawable for scale.
     * @param scale scale factor.
     * @return the same drawable with scaled bounds
     */
    public static Drawable scaleDrawable(Drawable drawable, float scale)
    {
        // Changes the bounds of the drawable passed in and returns that same object; sizes are cut
        // off when cast to int. For example, an intrinsic width of 24 scaled by 1.5 gives 36, and
        // by 0.7 gives 16.8, which becomes 16.
        drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * scale), (int)(drawable.getIntrinsicHeight() * scale));
        return drawable;
    }
}
