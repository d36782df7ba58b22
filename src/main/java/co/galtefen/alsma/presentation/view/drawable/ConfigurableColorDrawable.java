/*
 * Fills its bounds with one colour taken from a ColorStateList for the current drawable state, or
 * transparent when no list is set. The colour is resolved in onStateChange, which setColors and
 * setAlpha both call directly, so draw only paints what is already in the paint. The alpha set on
 * the drawable scales the selector colour's own alpha rather than replacing it.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A background filled with a colour that follows the view's state (pressed, selected, ...) through
 * a colour selector resource.
 */
public class ConfigurableColorDrawable extends Drawable {

    /**
     * The context is kept to resolve colour resources and to build copies in mutate.
     */
    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private ColorStateList mColors;
    private int mAlpha = 255;

    public ConfigurableColorDrawable(Context context) {
        mContext = context;
        mPaint.setColor(Color.TRANSPARENT);
    }

    public void setBackgroundColorRes(@ColorRes int colorRes) {
        setColors(ContextCompat.getColorStateList(mContext, colorRes));
    }

    /**
     * Takes a selector already built (a style's colours rather than a resource).
     */
    public void setBackgroundColorRes(@Nullable ColorStateList colors) {
        setColors(colors);
    }

    private void setColors(@Nullable ColorStateList colors) {
        mColors = colors;
        // The new colours are resolved against the current state at once; otherwise the paint
        // would keep the old colour until the next state change.
        onStateChange(getState());
        invalidateSelf();
    }

    /**
     * A copy with the same colours and its own state, so each view it backs is drawn for its own
     * state.
     */
    @NonNull
    @Override
    public Drawable mutate() {
        ConfigurableColorDrawable copy = new ConfigurableColorDrawable(mContext);
        copy.setColors(mColors);
        return copy;
    }

    @Override
    public boolean isStateful() {
        return mColors != null && mColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = mColors != null ? mColors.getColorForState(state, mColors.getDefaultColor()) : Color.TRANSPARENT;
        // Keeps the RGB part and scales the alpha: a colour with alpha 255 and setAlpha(128) gives
        // 255 * 128 / 255 = 128. The product is at most 65025, so it cannot overflow.
        color = (color & 0x00FFFFFF) | ((Color.alpha(color) * mAlpha / 255) << 24);
        // Returns true only when the colour actually changed, which tells the framework a redraw
        // is needed.
        if (color != mPaint.getColor()) {
            mPaint.setColor(color);
            return true;
        }
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        onStateChange(getState());
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
