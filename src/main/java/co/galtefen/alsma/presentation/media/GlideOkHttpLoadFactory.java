/*
 * Supplies Glide model loader factories for three model types, all of which download through one
 * OkHttpClient held by the outer instance. Each factory subclass only maps a model and a target
 * size to a URL and a cache id. The shared Factory base wraps these into a loader that creates an
 * OkHttpStreamFetcher for each request. The fetcher runs the call synchronously in loadData and
 * returns the response stream. It closes the body in cleanup and cancels the running call in
 * cancel.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide loaders that fetch images over one shared OkHttp client: plain URLs, the app's images
 * (ImageData, sized for the target unless it ignores size) and video frames.
 */
public class GlideOkHttpLoadFactory {

    /**
     * Shared by every loader this instance builds, so OkHttp's connection pool is reused across
     * images.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public ModelLoaderFactory<GlideUrl, InputStream> provideUrlLoadFactory() {
        return new Factory<GlideUrl>() {
            @Override
            protected String urlOf(GlideUrl model, int width, int height) {
                return model.toStringUrl();
            }

            @Override
            protected String idOf(GlideUrl model, int width, int height) {
                return model.getCacheKey();
            }
        };
    }

    public ModelLoaderFactory<ImageData, InputStream> provideImageDataLoadFactory() {
        return new Factory<ImageData>() {
            @Override
            protected String urlOf(ImageData model, int width, int height) {
                // Requests the original size when the model ignores size or Glide gives
                // SIZE_ORIGINAL for either dimension; in that case -1 is passed for both.
                boolean original = model.isIgnoreSize() || width == Target.SIZE_ORIGINAL || height == Target.SIZE_ORIGINAL;
                return model.getFullUrl(AlsmSDK.getInstance().getFileUrlProvider(), original ? -1 : width, original ? -1 : height);
            }

            @Override
            protected String idOf(ImageData model, int width, int height) {
                // The size goes into the cache id so that different sizes of one image are cached
                // apart. For example, the id "abc" at 200 by 100 becomes "abc@200x100". Images
                // that ignore size keep their plain id.
                return model.isIgnoreSize() ? model.getUsedId() : model.getUsedId() + "@" + width + "x" + height;
            }
        };
    }

    public ModelLoaderFactory<VideoFrameData, InputStream> provideVideoFrameLoadFactory() {
        return new Factory<VideoFrameData>() {
            @Override
            protected String urlOf(VideoFrameData model, int width, int height) {
                // Video frames ignore the target size for both the URL and the id.
                return model.getFullUrl(AlsmSDK.getInstance().getFileUrlProvider());
            }

            @Override
            protected String idOf(VideoFrameData model, int width, int height) {
                return model.getUsedId();
            }
        };
    }

    private abstract class Factory<T> implements ModelLoaderFactory<T, InputStream> {

        @Nullable
        protected abstract String urlOf(T model, int width, int height);

        protected abstract String idOf(T model, int width, int height);

        @Override
        public ModelLoader<T, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The URL and the id are computed once for each request, when the loader is asked for
            // a fetcher.
            return (model, width, height) -> new OkHttpStreamFetcher(urlOf(model, width, height), idOf(model, width, height));
        }

        @Override
        public void teardown() {
        }
    }

    private class OkHttpStreamFetcher implements DataFetcher<InputStream> {

        private final String mUrl;
        private final String mId;
        /**
         * cancel reads this field without locking, so it is volatile to make a call set in
         * loadData visible there.
         */
        private volatile Call mCall;
        private ResponseBody mBody;

        OkHttpStreamFetcher(@Nullable String url, String id) {
            mUrl = url;
            mId = id;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            // A null URL from urlOf fails the load with the model's id in the message, and no
            // request is built.
            if (mUrl == null) {
                throw new IOException("No URL for image " + mId);
            }
            mCall = mClient.newCall(new Request.Builder().url(mUrl).build());
            Response response = mCall.execute();
            mBody = response.body();
            // A failed response fails the load, but its body stays in mBody so cleanup can still
            // close it.
            if (!response.isSuccessful() || mBody == null) {
                throw new IOException("Request failed with code " + response.code() + ": " + mUrl);
            }
            return mBody.byteStream();
        }

        @Override
        public void cleanup() {
            // There is nothing to close when loadData never got a response.
            if (mBody != null) {
                mBody.close();
            }
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public void cancel() {
            // Reads the field once into a local, so the null check and the cancel act on the same
            // call. Before loadData has made a call, nothing is cancelled.
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
