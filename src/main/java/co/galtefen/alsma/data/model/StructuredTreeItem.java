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
 * An entry of a structured tree: a title and a brief, and the kind of connecting lines drawn
 * beside it (0 none … 6, set by the tree's adapter from the entry's place among its neighbours).
 */
public class StructuredTreeItem extends BaseObservable implements IExploreListModel, IPickable, IClickable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("brief")
    private String brief;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("on_click_view_filters")
    private List<FilterItem> on_click_view_filters;
    @SerializedName("context")
    private JsonElement context;

    private transient int lineType;
    private transient boolean picked;

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    @Bindable
    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        notifyPropertyChanged(BR.lineType);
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
        return getId();
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
