package co.galtefen.alsma.data.model.ad;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Several ad ideas sent as one, shown one after the other.
 */
public class GroupAdItem extends BaseAdIdea {

    @SerializedName("items")
    private List<IAdIdea> items;

    public List<IAdIdea> getItems() {
        return items == null ? Collections.emptyList() : items;
    }
}
