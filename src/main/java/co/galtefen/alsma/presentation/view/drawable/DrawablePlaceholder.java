/*
 * Wraps an optional drawable and gives it a fixed intrinsic size. Drawing, alpha, the colour
 * filter and opacity are passed to the wrapped drawable; with none, this drawable draws nothing
 * and reports itself transparent. Bounds set here are copied onto the wrapped drawable.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable of a fixed size that shows another drawable scaled into it; with no drawable (or no
 * size) it is an empty, transparent placeholder that keeps the place of an image still loading.
 */
public class DrawablePlaceholder extends Drawable {

    private final int mWidth;
    private final int mHeight;
    @Nullable
    private final Drawable mDrawable;

    public DrawablePlaceholder() {
        // -1 on both sides is the Drawable value for no intrinsic size, and the bounds become
        // empty.
        this(-1, -1, null);
    }

    public DrawablePlaceholder(int width, int height, @Nullable Drawable drawable) {
        mWidth = width;
        mHeight = height;
        // The wrapped drawable is assigned before setBounds below, because setBounds calls
        // onBoundsChange, which needs it in order to size it.
        mDrawable = drawable;
        // Negative sizes are clamped so the starting bounds are never inverted; the empty
        // placeholder gets 0, 0, 0, 0.
        setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return mDrawable != null ? mDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
