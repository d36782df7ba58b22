package co.galtefen.alsma.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.BR;

/**
 * An entry of a hierarchy (tree) view that the user can pick.
 */
public class TreeItem extends BaseObservable implements IExploreListModel, IPickable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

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
    }
}
