package co.galtefen.alsma.data.model;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A row (or tile) of a structured table. Its kind (sp_object_type) picks the container layout;
 * its field values arrive as raw JSON (the data map, filled by StructuredTableItemDeserializer)
 * and are read into form data models (the models map) by the fields that show them.
 */
public class StructuredTableItem extends BaseObservable implements IExploreListModel, IPickable, IClickable {

    @SerializedName("id")
    private String id;
    @SerializedName("sp_object_type")
    private String sp_object_type;
    @SerializedName("on_click_view_id")
    private String on_click_view_id;
    @SerializedName("context")
    private JsonElement context;

    private transient Map<String, JsonElement> dataMap;
    private transient Map<String, IFormDataModel> modelsMap;
    private transient boolean picked;
    private transient ClickReaction clickReaction;

    @Override
    public String getId() {
        return id;
    }

    public String getSpObjectType() {
        return sp_object_type;
    }

    @NonNull
    public Map<String, JsonElement> getDataMap() {
        return dataMap == null ? Collections.emptyMap() : dataMap;
    }

    /**
     * Keeps the JSON values of the map; other values are dropped.
     */
    public void setDataMap(Map<String, Object> data) {
        Map<String, JsonElement> map = new HashMap<>(data == null ? 0 : data.size());
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (entry.getValue() instanceof JsonElement) {
                    map.put(entry.getKey(), (JsonElement) entry.getValue());
                }
            }
        }
        this.dataMap = map;
    }

    @NonNull
    public Map<String, IFormDataModel> getModelsMap() {
        return modelsMap == null ? Collections.emptyMap() : modelsMap;
    }

    public void setModelsMap(Map<String, IFormDataModel> modelsMap) {
        this.modelsMap = modelsMap;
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

    /**
     * A row opens the view named by its on_click_view_id (the table's editor form).
     */
    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(null, on_click_view_id, null, false);
        }
        return clickReaction;
    }

    @Override
    public String getItemId() {
        return id;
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
