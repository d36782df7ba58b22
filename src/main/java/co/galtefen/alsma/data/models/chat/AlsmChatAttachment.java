/*
 * Describes one chat file attachment stored in Realm and passed around as a Parcelable. The size
 * label and the type group are derived lazily from the raw byte count and mime type and cached in
 * transient, Realm-ignored fields, so each is computed at most once per instance. The type group
 * decides whether the attachment can act as media: asMediaContainer wraps images and videos and
 * returns null for all else. As an IImaginable it serves its file id and URL as an image used as
 * is.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.MediaType;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class AlsmChatAttachment extends RealmObject implements IImaginable, Parcelable {

    /**
     * Equals the primary-key field name, for Realm queries by file id.
     */
    public static final String FILE_ID_FIELD_NAME = "file_id";

    @PrimaryKey
    @Index
    private String file_id;
    private String file_name;
    @Index
    private String file_url;
    /**
     * Local file location set through setCachedPath; the Parcel does not carry it, so a parcelled
     * copy has it null.
     */
    private String cachedPath;
    private String file_icon_url;
    private String file_mime_type;
    private String file_size;
    private int width;
    private int height;

    /**
     * Marked both Ignore and transient so neither Realm nor Gson stores these caches; nothing
     * resets them, so they reflect the mime type and size as first read.
     */
    @Ignore
    private transient TypeGroup __type;
    @Ignore
    private transient TypeResolver __resolver;
    @Ignore
    private transient String __file_size_text;

    public AlsmChatAttachment() {
    }

    public String getFileId() {
        return file_id;
    }

    public String getFileName() {
        return file_name;
    }

    public String getFileUrl() {
        return file_url;
    }

    @Nullable
    public String getCachedPath() {
        return cachedPath;
    }

    public String getFileIconUrl() {
        return file_icon_url;
    }

    public String getFileMimeType() {
        return file_mime_type;
    }

    public String getFileSizeRaw() {
        return file_size;
    }

    public void setCachedPath(String cachedPath) {
        this.cachedPath = cachedPath;
    }

    /**
     * Builds the label on the first call and returns the cached string afterwards.
     */
    public String getFileSize() {
        if (__file_size_text == null) {
            __file_size_text = parseFileSize();
        }
        return __file_size_text;
    }

    /**
     * Sizes under 1024*1024 bytes are shown in Kb, larger ones in Mb, with two decimals in the
     * default locale's format: "1536" gives 1.50 Kb and "3145728" gives 3.00 Mb. Null or empty
     * text gives "0 b"; text that is not a whole number makes Long.parseLong throw.
     */
    private String parseFileSize() {
        if (TextUtils.isEmpty(file_size)) {
            return "0 b";
        }

        long bytes = Long.parseLong(file_size);
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;

        if (bytes < sizeMb) {
            return df.format(bytes / sizeKb).concat(" Kb");
        } else {
            return df.format(bytes / sizeMb).concat(" Mb");
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Creates the resolver and resolves the mime type on first use only; later calls return the
     * cached group.
     */
    public TypeGroup getType() {
        if (__type == null) {
            if (__resolver == null) {
                __resolver = new TypeResolver();
            }
            __type = __resolver.resolve(file_mime_type);
        }
        return __type;
    }

    @Nullable
    @Override
    public String getImageId() {
        return getFileId();
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return getFileUrl();
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Nullable
    public IMediaContainer asMediaContainer() {
        // Only images and videos become media; any other group yields null, so callers must check
        // the result.
        if (getType().equals(TypeGroup.GRAPHICS) || getType().equals(TypeGroup.VIDEO)) {
            return new IMediaContainer() {
                @Override
                public MediaType getMediaType() {
                    // Reads the outer attachment's type on each call rather than a captured value.
                    return AlsmChatAttachment.this.getType().equals(TypeGroup.VIDEO) ? MediaType.VIDEO : MediaType.IMAGE;
                }

                @Override
                public IImaginable getPreview() {
                    return AlsmChatAttachment.this;
                }

                @Override
                public String getFileUri(FileUrlProvider resolver) {
                    // Hands the raw file URL and -1 for both dimensions to the provider, which
                    // builds the final address.
                    return resolver.provideFullImageUrl(AlsmChatAttachment.this.getFileUrl(), -1, -1);
                }
            };
        }

        return null;
    }

    /**
     * The order here must match the Parcel constructor's reads exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file_id);
        dest.writeString(this.file_name);
        dest.writeString(this.file_url);
        dest.writeString(this.file_icon_url);
        dest.writeString(this.file_mime_type);
        dest.writeString(this.file_size);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AlsmChatAttachment(Parcel in) {
        this.file_id = in.readString();
        this.file_name = in.readString();
        this.file_url = in.readString();
        this.file_icon_url = in.readString();
        this.file_mime_type = in.readString();
        this.file_size = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<AlsmChatAttachment> CREATOR = new Parcelable.Creator<AlsmChatAttachment>() {
        @Override
        public AlsmChatAttachment createFromParcel(Parcel source) {
            return new AlsmChatAttachment(source);
        }

        @Override
        public AlsmChatAttachment[] newArray(int size) {
            return new AlsmChatAttachment[size];
        }
    };

    public enum TypeGroup {
        TEXT, TABLE, GRAPHICS, MAIL, CALENDAR, ARCHIVE, GENERIC, VIDEO
    }

    /**
     * Application types need an exact entry in the map; other types are matched only by their
     * leading word.
     */
    private static class TypeResolver {

        private final String VIDEO_ID = "video";
        private final String GRAPHIC_ID = "image";
        private final String APPLICATION_ID = "application";
        private final String TEXT_ID = "text";
        private final String MESSAGE_ID = "message";
        private Map<String, TypeGroup> map;

        private TypeResolver() {
            map = new HashMap<>();
            map.put("application/vnd.oasis.opendocument.spreadsheet", TypeGroup.TABLE);
            map.put("application/vnd.ms-excel", TypeGroup.TABLE);
            map.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", TypeGroup.TABLE);
            map.put("application/x-cal", TypeGroup.CALENDAR);
            map.put("application/zip", TypeGroup.ARCHIVE);
            map.put("application/gzip", TypeGroup.ARCHIVE);
            map.put("application/x-rar-compressed", TypeGroup.ARCHIVE);
        }

        /**
         * Checks run in this order and are case-sensitive: "application/zip" gives ARCHIVE,
         * "application/pdf" has no entry and gives GENERIC, "image/png" GRAPHICS, "message/rfc822"
         * MAIL, "text/plain" TEXT, "video/mp4" VIDEO; null, empty or any other prefix gives
         * GENERIC.
         */
        private TypeGroup resolve(String type) {
            if (TextUtils.isEmpty(type))
                return TypeGroup.GENERIC;

            if (type.startsWith(APPLICATION_ID)) {
                TypeGroup group = map.get(type);
                return group == null ? TypeGroup.GENERIC : group;
            }

            if (type.startsWith(GRAPHIC_ID)) {
                return TypeGroup.GRAPHICS;
            }

            if (type.startsWith(MESSAGE_ID)) {
                return TypeGroup.MAIL;
            }

            if (type.startsWith(TEXT_ID)) {
                return TypeGroup.TEXT;
            }

            if (type.startsWith(VIDEO_ID)) {
                return TypeGroup.VIDEO;
            }

            return TypeGroup.GENERIC;
        }
    }
}
