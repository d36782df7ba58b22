/*
 * Holds a tree entry as Gson reads it from JSON, plus a picked flag kept only on the device and
 * watched by data binding. setPicked and clearPick both notify BR.picked, so bound views redraw on
 * either change. The click reaction is built on first request and then reused.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.filter.FilterItem;

import co.galtefen.BR;

/**
 * An entry of a hierarchy (tree) view that the user can pick.
 */
public class TreeItem extends BaseObservable implements IExploreListModel, IPickable, IClickable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("context")
    private JsonElement context;

    /**
     * Transient, so Gson neither reads nor writes it; the picked state never comes from or goes to
     * the server.
     */
    private transient boolean picked;

    @Override
    public String getId() {
        return id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        picked = false;
        // Notifies as well, so a bound check mark clears at once instead of waiting for another
        // change.
        notifyPropertyChanged(BR.picked);
    }

    private transient ClickReaction clickReaction;

    /**
     * Opens the entry's view, built once from the click target and filters the server sent.
     */
    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(null, on_click_view_id, on_click_view_filters, false);
        }
        return clickReaction;
    }

    @Override
    public String getItemId() {
        // Gives the same value as getId.
        return getId();
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        // Returns false even when the server sent no context, in which case getContext yields
        // null.
        return false;
    }
}
