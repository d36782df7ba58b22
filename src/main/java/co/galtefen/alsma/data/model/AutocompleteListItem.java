package co.galtefen.alsma.data.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * A suggestion of an address autocomplete: the found item and its location parts by level
 * (country, city, street …).
 */
public class AutocompleteListItem extends BaseObservable implements IExploreListModel {

    @SerializedName("id")
    private String id;
    @SerializedName("fields")
    private ExploreItemField fields;

    @Override
    public String getId() {
        return id;
    }

    public ExploreItemField getFields() {
        return fields;
    }
}
