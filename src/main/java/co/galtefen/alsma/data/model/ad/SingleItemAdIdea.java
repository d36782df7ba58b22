/*
 * Holds one ad item as Gson reads it from server JSON: its media kind, an optional nested explored
 * item or view, its text, picture and file references, and where a click leads. The getters mostly
 * return the read fields, with defaults filled in for a missing media type and a fixed image type.
 * The click reaction is built on the first call from the url, view id and filters, then kept. The
 * object serves as its own preview, and its file address falls back to the picture url when no
 * file url came.
 */
package co.galtefen.alsma.data.model.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.FileUrlProvider;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * An ad idea showing one thing: a picture, a video, a text, a text over a picture (mixed), an
 * explored item (object) or a whole view.
 */
public class SingleItemAdIdea extends ViewAdIdea implements IMixedAdIdea, IClickable, IImaginable, IMediaContainer {

    /**
     * Serves as getId, and also as getItemId when no nested item is present.
     */
    @SerializedName("ad_item_id")
    private String ad_item_id;
    @SerializedName("media_type")
    private MediaType media_type;
    @SerializedName("view")
    private IViewType<?> view;
    /**
     * The explored item that object ideas show; when it is present, its id takes over getItemId.
     */
    @SerializedName("item")
    private IExploreListModel item;
    @SerializedName("subject")
    private String subject;
    @SerializedName("alt_text")
    private String alt_text;
    @SerializedName("img_id")
    private String img_id;
    @SerializedName("img_url")
    private String img_url;
    @SerializedName("file_url")
    private String file_url;
    /**
     * Together with the view id and filters below, this is the input for the click reaction, but
     * it is read only on the first getClickReaction call.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("context")
    private JsonElement context;

    /**
     * Transient, so Gson neither reads nor writes it; it stays null until getClickReaction builds
     * it.
     */
    private transient ClickReaction clickReaction;

    public String getAdItemId() {
        return ad_item_id;
    }

    @Override
    public String getId() {
        return ad_item_id;
    }

    @Override
    public String getItemId() {
        // A nested item's id wins, so an object idea is matched by the item it shows: an item with
        // id "42" gives "42" even when ad_item_id is "7".
        return item != null ? item.getItemId() : ad_item_id;
    }

    @Override
    public MediaType getMediaType() {
        // Gson leaves an absent or unrecognized media_type null, and that is reported as UNKNOWN
        // so callers can compare without a null check.
        return media_type == null ? MediaType.UNKNOWN : media_type;
    }

    public IViewType<?> getView() {
        return view;
    }

    @Nullable
    public IExploreListModel getItem() {
        return item;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    public String getAltText() {
        return alt_text;
    }

    @Nullable
    public OnClickLinkStyle getOnClickLinkStyle() {
        // Null when findStyle finds no OnClickLinkStyle among the idea's styles;
        // isOnClickLinkStyle relies on this.
        return findStyle(OnClickLinkStyle.class);
    }

    /**
     * The idea's text can be expanded and collapsed by a link.
     */
    public boolean isOnClickLinkStyle() {
        return getOnClickLinkStyle() != null;
    }

    /**
     * Text content takes the height its text needs instead of the cell's.
     */
    public boolean isForcedWrapContent() {
        // Only TEXT and MIXED qualify, so a missing type, reported as UNKNOWN, keeps the cell's
        // height.
        return getMediaType() == MediaType.TEXT || getMediaType() == MediaType.MIXED;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        // The image type is fixed, since no image_type field is read for ads.
        return ImageType.AS_IS;
    }

    @Override
    public IImaginable getPreview() {
        // Because the idea is its own preview, the preview offers the same image id and url.
        return this;
    }

    /**
     * The full address of the idea's file (a video's, say), else of its picture.
     */
    @Override
    public String getFileUri(FileUrlProvider provider) {
        // An empty file_url (null or "") falls back to img_url, so a picture-only idea still
        // yields an address; the chosen relative url is handed to the provider.
        return provider.provideFileUrlWithRelativeUrl(TextUtils.isEmpty(file_url) ? img_url : file_url);
    }

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // Built once and reused, so every caller gets the same instance.
            clickReaction = ClickReaction.newInstance(url, on_click_view_id, on_click_view_filters, false);
        }
        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        // Always false, even when the context field was not sent and is null.
        return false;
    }
}
