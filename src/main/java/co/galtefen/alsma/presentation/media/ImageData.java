/*
 * Value object naming an image by relative URL, with a flag saying whether the requested size
 * should be ignored. Factories return null instead of an instance when the URL is missing.
 * getFullUrl asks a FileUrlProvider for the full URL at a given size. equals and hashCode let two
 * instances with the same values count as the same image.
 */
package co.galtefen.alsma.presentation.media;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.model.IImaginable;

public class ImageData {

    /**
     * Every factory shown passes null here, so getUsedId returns the relative URL for these
     * instances.
     */
    private String imageId;
    private String imageRelativeUrl;

    private final boolean ignoreSize;

    @Nullable
    public static ImageData ofRelativeUrl(String url) {
        return ofRelativeUrl(url, false);
    }

    @Nullable
    public static ImageData ofRelativeUrl(String url, boolean ignoreSize) {
        // Both an empty string and the literal text "null" mean no image: "null" gives null, while
        // "a/b.png" gives an instance.
        return (!TextUtils.isEmpty(url) && !url.equals("null")) ? new ImageData(null, url, ignoreSize) : null;
    }

    @Nullable
    public static ImageData ofImaginable(@Nullable IImaginable imaginable) {
        return ofImaginable(imaginable, false);
    }

    @Nullable
    public static ImageData ofImaginable(IImaginable imaginable, boolean ignoreSize) {
        if (imaginable == null) {
            return null;
        }

        // The same empty-or-"null" rule is applied to the imaginable's URL.
        if (TextUtils.isEmpty(imaginable.getImageUrl()) || imaginable.getImageUrl().equals("null")) {
            return null;
        }

        return new ImageData(null, imaginable.getImageUrl(), ignoreSize);
    }

    private ImageData(String imageId, String imageRelativeUrl, boolean ignoreSize) {
        this.imageId = imageId;
        this.ignoreSize = ignoreSize;
        this.imageRelativeUrl = imageRelativeUrl;
    }

    public boolean isIgnoreSize() {
        return ignoreSize;
    }

    public String getImageRelativeUrl() {
        return imageRelativeUrl;
    }

    /**
     * Returns null when there is no relative URL; width and height are passed on to the provider.
     */
    public String getFullUrl(FileUrlProvider urlProvider, int width, int height) {
        return TextUtils.isEmpty(imageRelativeUrl) ? null : urlProvider.provideFullImageUrl(imageRelativeUrl, width, height);
    }

    public String getUsedId() {
        if (!TextUtils.isEmpty(imageRelativeUrl)) {
            return imageRelativeUrl;
        } else {
            return imageId;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageData imageData = (ImageData) o;

        // All three fields take part in the comparison, and hashCode combines the same three, so
        // equal instances hash the same.
        if (ignoreSize != imageData.ignoreSize) return false;
        if (imageId != null ? !imageId.equals(imageData.imageId) : imageData.imageId != null)
            return false;
        return imageRelativeUrl != null ? imageRelativeUrl.equals(imageData.imageRelativeUrl) : imageData.imageRelativeUrl == null;
    }

    @Override
    public String toString() {
        // Returns the text "null" when there is no URL.
        return imageRelativeUrl != null ? imageRelativeUrl : "null";
    }

    @Override
    public int hashCode() {
        int result = imageId != null ? imageId.hashCode() : 0;
        result = 31 * result + (imageRelativeUrl != null ? imageRelativeUrl.hashCode() : 0);
        result = 31 * result + (ignoreSize ? 1 : 0);
        return result;
    }
}
