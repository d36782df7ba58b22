package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * What the user may do with an explored list or item. A new item grants nothing.
 */
public class ExploreAccessItem {

    @SerializedName("can_add")
    private boolean canAdd;

    @SerializedName("can_edit")
    private boolean canEdit;

    /**
     * Field name to visible flag; fields not named keep their own visibility.
     */
    @SerializedName("fields_visibility")
    private Map<String, Boolean> fieldsVisibility;

    public boolean isCanAdd() {
        return canAdd;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public @Nullable
    Map<String, Boolean> getFieldsVisibility() {
        return fieldsVisibility;
    }

    /**
     * A list row that shows or hides itself by the access rights of the latest response.
     */
    public interface AccessUpdateListener {
        void onExploreAccessUpdated(@Nullable ExploreAccessItem accessItem);
    }
}
