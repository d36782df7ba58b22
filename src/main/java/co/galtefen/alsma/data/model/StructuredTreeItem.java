package co.galtefen.alsma.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.BR;

/**
 * An entry of a structured tree: a title and a brief, and the kind of connecting lines drawn
 * beside it (0 none … 6, set by the tree's adapter from the entry's place among its neighbours).
 */
public class StructuredTreeItem extends BaseObservable implements IExploreListModel, IPickable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("brief")
    private String brief;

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
    }
}
