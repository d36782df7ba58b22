package co.galtefen.alsma.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.annimon.stream.function.Supplier;

/**
 * Turns the relative file urls the server sends into full urls that carry the current session.
 * A url starting with "/" is relative to the host root, any other relative url to the API url;
 * absolute urls are kept as they are.
 */
public class FileUrlProvider {

    private final String mBaseUrl;
    private final String mApiUrl;
    private final Supplier<String> mSessionIdSupplier;

    public FileUrlProvider(String baseUrl, String apiUrl, Supplier<String> sessionIdSupplier) {
        mBaseUrl = baseUrl;
        mApiUrl = apiUrl;
        mSessionIdSupplier = sessionIdSupplier;
    }

    /**
     * The full url of an image; a positive width and height ask the server for a copy of that
     * size, -1 for the original.
     */
    public @Nullable
    String provideFullImageUrl(@Nullable String relativeUrl, int width, int height) {
        final String url = provideFileUrlWithRelativeUrl(relativeUrl);
        if (url == null || width <= 0 || height <= 0) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build()
                .toString();
    }

    /**
     * The download url of a stored file, by the id the server gave it.
     */
    public @Nullable
    String provideFileUrlById(@Nullable String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }
        return provideFileUrlWithRelativeUrl(AlsmApi.FILE + "/download/" + fileId);
    }

    public @Nullable
    String provideFileUrlWithRelativeUrl(@Nullable String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return null;
        }
        if (relativeUrl.startsWith("http://") || relativeUrl.startsWith("https://")) {
            return relativeUrl;
        }
        final String url = relativeUrl.startsWith("/")
                ? mBaseUrl + relativeUrl.substring(1)
                : mApiUrl + relativeUrl;
        final String sessionId = mSessionIdSupplier.get();
        if (TextUtils.isEmpty(sessionId)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter(AlsmApi.SESSION_ID, sessionId)
                .build()
                .toString();
    }
}
