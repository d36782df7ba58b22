/*
 * Takes the largest centred square of the source, paints it as a filled circle through a bitmap
 * shader, and may stroke a ring on top. The output is a size×size ARGB bitmap, reused from Glide's
 * pool when one is available; outWidth and outHeight are not used. getId includes the color and
 * width, so different settings are cached apart.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to a centred circle and draws a ring of the given color and width (pixels)
 * around it. A width of 0 draws no ring.
 */
public class CircleStrokeTransformation extends BitmapTransformation {

    private final int mStrokeColor;
    private final int mStrokeWidth;

    public CircleStrokeTransformation(Context context, int strokeColor, int strokeWidth) {
        super(context);
        mStrokeColor = strokeColor;
        mStrokeWidth = strokeWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge: for a 200×100 source, size is 100, x is 50 and y
        // is 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader is shifted by the crop offset so the centre of the source lands in the
        // circle; a square source needs no shift.
        if (x != 0 || y != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        if (mStrokeWidth > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(mStrokeColor);
            stroke.setStrokeWidth(mStrokeWidth);
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap. With size 100 and width 4 the ring is drawn at
            // radius 48, covering 46 to 50.
            canvas.drawCircle(radius, radius, radius - mStrokeWidth / 2f, stroke);
        }
        return result;
    }

    @Override
    public String getId() {
        return "CircleStrokeTransformation(color=" + mStrokeColor + ", width=" + mStrokeWidth + ")";
    }
}
