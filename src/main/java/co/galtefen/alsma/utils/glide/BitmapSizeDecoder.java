package co.galtefen.alsma.utils.glide;

import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Reads only the size of a cached image file: the result's outWidth and outHeight, with no
 * pixels decoded.
 */
public class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {

    @Override
    public Resource<BitmapFactory.Options> decode(File source, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        return new SimpleResource<>(options);
    }

    @Override
    public String getId() {
        return "BitmapSizeDecoder";
    }
}
