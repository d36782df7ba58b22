/*
 * Gson fills a mosaic link from JSON. On a click, the app asks for its ClickReaction, which is
 * built once from the url, the view id and its filters, and is then reused.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.filter.FilterItem;

/**
 * One link of a mosaic links block: its title and the view or address it opens.
 */
public class MosaicLinkItem implements IClickable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("context")
    private JsonElement context;

    /**
     * Transient, so Gson neither reads nor writes it; it stays null until the first
     * getClickReaction call.
     */
    private transient ClickReaction clickReaction;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // A mosaic link is always built with false as the last argument, where
            // StructuredListItem passes needAuth().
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
        return false;
    }
}
