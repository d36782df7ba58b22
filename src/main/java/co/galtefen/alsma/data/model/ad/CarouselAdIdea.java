/*
 * Describes a carousel ad as Gson reads it from JSON: the sliding timeout and a list of pages,
 * each a CarouselAdIdeaItem that can be shown as media, opened on click and identified in lists.
 * getItems returns an empty list when the server sends no pages. Each page builds its
 * ClickReaction on the first request from its url, target view and filters, then returns that same
 * object.
 */
package co.galtefen.alsma.data.model.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * An ad idea that pages through several items, turning the page every sliding timeout (seconds;
 * 0 or less: only by hand).
 */
public class CarouselAdIdea extends ViewAdIdea {

    @SerializedName("sliding_timeout")
    private int sliding_timeout;
    @SerializedName("items")
    private List<CarouselAdIdeaItem> items;

    public int getSlidingTimeout() {
        return sliding_timeout;
    }

    @NonNull
    public List<CarouselAdIdeaItem> getItems() {
        // The empty list from Collections.emptyList is immutable, so adding to it throws; the list
        // the server sent is returned as is and can be changed.
        return items == null ? Collections.emptyList() : items;
    }

    /**
     * One page of a carousel: a picture, a video, a text, a text over a picture or an explored
     * item.
     */
    public static class CarouselAdIdeaItem implements IMixedAdIdea, IClickable, IImaginable {

        @SerializedName("id")
        private String id;
        @SerializedName("media_type")
        private MediaType media_type;
        /**
         * A page may wrap an explored item; when it does, that item's id takes precedence in
         * getItemId.
         */
        @SerializedName("item")
        private IExploreListModel item;
        @SerializedName("subject")
        private String subject;
        @SerializedName("description")
        private String description;
        @SerializedName("img_id")
        private String img_id;
        @SerializedName("img_url")
        private String img_url;
        @SerializedName("styles")
        private List<IStyle> styles;
        @SerializedName("url")
        private String url;
        @SerializedName("on_click_view_id")
        private String on_click_view_id;
        @SerializedName("on_click_view_filters")
        private List<FilterItem> on_click_view_filters;
        @SerializedName("context")
        private JsonElement context;

        private transient ClickReaction clickReaction;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getItemId() {
            // Example: a page with id p1 wrapping an item whose id is i9 reports i9, and the same
            // page with no item reports p1.
            return item != null ? item.getItemId() : id;
        }

        @Nullable
        public MediaType getMediaType() {
            return media_type;
        }

        @Nullable
        public IExploreListModel getItem() {
            return item;
        }

        @Override
        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public List<IStyle> getStyles() {
            // Created on the first call and kept, so every call returns the same mutable list,
            // unlike getItems, which returns a shared immutable empty list.
            if (styles == null) {
                styles = new ArrayList<>();
            }
            return styles;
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
            // Always AS_IS, whatever the media type.
            return ImageType.AS_IS;
        }

        @Override
        public ClickReaction getClickReaction() {
            if (clickReaction == null) {
                // Unlike the tree and table entries, which pass null, a page passes its url, so
                // the reaction carries both a link and a target view.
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
            // Returns false even when context is null.
            return false;
        }
    }
}
