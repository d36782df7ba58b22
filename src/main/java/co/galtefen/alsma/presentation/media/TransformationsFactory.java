package co.galtefen.alsma.presentation.media;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.load.Transformation;

/**
 * The bitmap transformation that shows an image the way its ImageType asks.
 */
public class TransformationsFactory {

    /**
     * Null when the image is shown as it is.
     */
    @Nullable
    public static Transformation<Bitmap> getTransformations(@Nullable ImageType imageType, Context context) {
        if (imageType == ImageType.CIRCLE) {
            return new CircleStrokeTransformation(context, 0, 0);
        }
        return null;
    }
}
