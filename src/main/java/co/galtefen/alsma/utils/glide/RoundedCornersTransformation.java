/*
 * Draws the source through a bitmap shader into a same-size ARGB bitmap, taken from Glide's pool
 * when possible. The drawing is clipped to a rounded rectangle inset by the margin, and everything
 * outside it stays transparent. outWidth and outHeight are ignored. getId carries the radius,
 * margin and corner type so that each setting is cached separately.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of the image with the given radius (pixels), inset by margin pixels. TOP
 * rounds only the two upper corners.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL,
        TOP
    }

    private final int mRadius;
    private final int mMargin;
    private final CornerType mCornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        mRadius = radius;
        mMargin = margin;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // The corners outside the rounded rectangle are never painted, and the bitmap must keep
        // alpha for them to show as transparent.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader uses the source's coordinates without a shift, so the margin crops the
        // source's edges rather than shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float right = width - mMargin;
        float bottom = height - mMargin;
        // With margin 0, a 100×80 image is clipped to the rectangle from (0,0) to (100,80).
        canvas.drawRoundRect(new RectF(mMargin, mMargin, right, bottom), mRadius, mRadius, paint);
        // The plain rectangle starts one radius below the top, so it covers only the lower
        // corners. Math.min keeps that start from passing the bottom: with margin 0, radius 30 and
        // height 20, the rectangle starts at 20 and is empty.
        if (mCornerType == CornerType.TOP) {
            // Square off the lower corners by painting the lower half without rounding.
            canvas.drawRect(new RectF(mMargin, Math.min(mMargin + mRadius, bottom), right, bottom), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ", cornerType=" + mCornerType + ")";
    }
}
