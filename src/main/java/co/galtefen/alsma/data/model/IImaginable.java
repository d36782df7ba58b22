/*
 * Lets an item supply an image by id, by URL or both, together with a rendering ImageType that
 * must never be null. Stub holds fixed values and substitutes AS_IS when it is given a null type.
 */
package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IImaginable {

    @Nullable
    String getImageId();
    @Nullable
    String getImageUrl();

    @NonNull
    ImageType getImageType();

    class Stub implements IImaginable
    {

        private final String imageId;
        /**
         * getImageUrl returns this value unchanged, without resolving it against any base.
         */
        private final String imageRelativeUrl;
        private final ImageType imageType;

        public Stub(@Nullable String imageId, @Nullable String imageRelativeUrl, ImageType imageType)
        {
            this.imageId = imageId;
            this.imageRelativeUrl = imageRelativeUrl;
            this.imageType = imageType;
        }

        @Nullable
        @Override
        public String getImageId()
        {
            return imageId;
        }

        @Nullable
        @Override
        public String getImageUrl()
        {
            return imageRelativeUrl;
        }

        @NonNull
        @Override
        public ImageType getImageType()
        {
            // Falling back to AS_IS keeps the NonNull contract even when the constructor received
            // null.
            return imageType == null ? ImageType.AS_IS : imageType;
        }
    }
}
