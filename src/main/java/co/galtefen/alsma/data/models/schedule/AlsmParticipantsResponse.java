/*
 * Wraps the participants list of a server response; Gson fills items, and both accessors treat a
 * missing list like an empty one, so hasItems is false and getItems returns an empty list instead
 * of null.
 */
package co.galtefen.alsma.data.models.schedule;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.response.BaseResponse;

/**
 * The participants of a schedule entry.
 */
public class AlsmParticipantsResponse extends BaseResponse {

    @SerializedName("items")
    private List<ExploreItemEntity> items;

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public List<ExploreItemEntity> getItems() {
        return items == null ? Collections.emptyList() : items;
    }
}
