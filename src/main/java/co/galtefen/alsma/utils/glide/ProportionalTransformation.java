/*
 * Returns the source bitmap itself when scaling would not change its size; otherwise returns a
 * filtered, scaled copy. getId includes maxScale, so each limit is cached separately.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Scales the image, keeping its proportions, to fit inside the target size. maxScale bounds the
 * enlargement: with 1 a small image is never blown up.
 */
public class ProportionalTransformation extends BitmapTransformation {

    private final float mMaxScale;

    public ProportionalTransformation(Context context, float maxScale) {
        super(context);
        mMaxScale = maxScale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The smaller ratio makes the image fit both bounds: a 400×200 image into 100×100 gives
        // min(0.25, 0.5) = 0.25, so the result is 100×50.
        float scale = Math.min((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        scale = Math.min(scale, mMaxScale);
        // Rounding can reach 0 for a very thin image, so each side is held to at least 1 pixel.
        int width = Math.max(1, Math.round(toTransform.getWidth() * scale));
        int height = Math.max(1, Math.round(toTransform.getHeight() * scale));
        // For example, a 50×50 image into 100×100 with maxScale 1 keeps scale 1 and is returned as
        // it is.
        if (width == toTransform.getWidth() && height == toTransform.getHeight()) {
            return toTransform;
        }
        return Bitmap.createScaledBitmap(toTransform, width, height, true);
    }

    @Override
    public String getId() {
        return "ProportionalTransformation(maxScale=" + mMaxScale + ")";
    }
}
