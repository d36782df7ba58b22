/*
 * Glide module that sets the bitmap decode format from the device's memory status. It also
 * registers the loaders from GlideOkHttpLoadFactory so that plain URLs, ImageData and
 * VideoFrameData are each fetched as an InputStream.
 */
package co.galtefen.alsma.presentation.media;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Keep;

import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

@Keep
public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        final DecodeFormat decodeFormat;

        // isLowRamDevice is only available from API 19, so older devices always fall back to
        // 16-bit. RGB_565 uses 2 bytes per pixel against 4 and drops alpha: a 1000×1000 bitmap
        // takes about 2 MB instead of 4 MB.
        if (AndroidVersionHelper.hasKitKat()) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            boolean lowRam = activityManager.isLowRamDevice();
            if (lowRam) {
                decodeFormat = DecodeFormat.PREFER_RGB_565; // 16 bit
            } else {
                decodeFormat = DecodeFormat.PREFER_ARGB_8888; // 32 bit
            }
        } else {
            decodeFormat = DecodeFormat.PREFER_RGB_565; // 16 bit
        }

        builder.setDecodeFormat(decodeFormat);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        final GlideOkHttpLoadFactory loadFactory = new GlideOkHttpLoadFactory();

        // Each registration maps a model type to InputStream, so loading an object of that type
        // uses the matching factory.
        glide.register(GlideUrl.class, InputStream.class, loadFactory.provideUrlLoadFactory());
        glide.register(ImageData.class, InputStream.class, loadFactory.provideImageDataLoadFactory());
        glide.register(VideoFrameData.class, InputStream.class, loadFactory.provideVideoFrameLoadFactory());
    }
}
