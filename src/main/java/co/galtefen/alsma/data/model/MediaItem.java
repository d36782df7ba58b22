/*
 * Describes one image or video entry that can be picked, clicked, shown as an image and resolved
 * to a file URL. The media type decides which fields are read: plain videos use the video preview
 * fields and video_url, other types use file_id and image_url, and file_url is the fallback in
 * both cases. getMediaType may change VIDEO to VIDEO_SERVICE once, and the image and file getters
 * read the stored type directly, so their results depend on whether getMediaType has already run.
 * Pick state and the click reaction are transient and kept per instance.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;

import co.galtefen.BR;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.model.filter.FilterItem;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaItem extends BaseObservable implements IClickable, IPickable, IImaginable, IMediaContainer {
    private String id;
    private String item_id;
    private String video_img_file_id;
    private String file_id;
    private String file_url;
    private String video_url;
    private String video_img_url;
    /**
     * Gson accepts either the "image_url" or the "img_url" key when reading, and writes
     * "image_url".
     */
    @SerializedName(value = "image_url", alternate = "img_url")
    private String image_url;
    private MediaType type_sn;
    private String on_click_view_id;
    private transient ClickReaction __clickReaction;
    private transient boolean __picked;
    /**
     * Makes sure the streaming check in getMediaType runs at most once per instance.
     */
    private transient boolean checkedType;
    private JsonElement context;
    private List<FilterItem> on_click_view_filters;

    public MediaItem() {}

    public MediaItem(String id, String file_id, MediaType type_sn) {
        this.id = id;
        this.file_id = file_id;
        this.type_sn = type_sn;
    }

    public MediaItem(String id, String file_id, String image_url, MediaType type_sn) {
        this.id = id;
        this.file_id = file_id;
        // image_url is set only for IMAGE, but file_url always receives the URL, so getFileUri
        // still returns it for other types through its fallback; a null type_sn throws here.
        if (type_sn.equals(MediaType.IMAGE)) {
            this.image_url = image_url;
        }
        this.file_url = image_url;
        this.type_sn = type_sn;
    }

    @Override
    public String getItemId() {
        // A null or empty item_id falls back to id.
        return TextUtils.isEmpty(item_id) ? getId() : item_id;
    }

    @Override
    public MediaType getMediaType() {
        // Only VIDEO is examined, and only once. For example, an empty video_url plus a non-empty
        // file_url that Config.isStreamingService accepts turns the type into VIDEO_SERVICE;
        // checkedType is set either way, so later calls skip the check.
        if (type_sn == MediaType.VIDEO && !checkedType) {
            if (TextUtils.isEmpty(video_url) && !TextUtils.isEmpty(file_url) && Config.isStreamingService(file_url)) {
                type_sn = MediaType.VIDEO_SERVICE;
            }
            checkedType = true;
        }

        return type_sn;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (__clickReaction == null) {
            // The auth flag is always passed as false for media items.
            __clickReaction = ClickReaction.newInstance(null, on_click_view_id, on_click_view_filters, false);
        }
        return __clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isPicked() {
        return __picked;
    }

    @Override
    public void setPicked(boolean picked) {
        __picked = picked;
        // data binding id of the "picked" property
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        __picked = false;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public @Nullable
    String getImageId() {
        // Only a plain VIDEO uses the video preview file id; VIDEO_SERVICE and every other type
        // use file_id.
        return type_sn == MediaType.VIDEO ? video_img_file_id : file_id;
    }

    @Override
    public @Nullable
    String getImageUrl() {
        return type_sn == MediaType.VIDEO || type_sn == MediaType.VIDEO_SERVICE ? video_img_url : image_url;
    }

    @Override
    public @NonNull
    ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public String getFileUri(FileUrlProvider provider) {
        // A relative video_url or image_url is resolved through the provider, and an empty one
        // returns file_url unchanged. After the upgrade to VIDEO_SERVICE, the else branch is
        // taken.
        if (type_sn == MediaType.VIDEO) {
            if (TextUtils.isEmpty(video_url))
                return file_url;
            return provider.provideFileUrlWithRelativeUrl(video_url);
        } else {
            if (TextUtils.isEmpty(image_url))
                return file_url;
            return provider.provideFileUrlWithRelativeUrl(image_url);
        }
    }

    @Override
    public IImaginable getPreview() {
        // The item acts as its own preview image.
        return this;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

}
