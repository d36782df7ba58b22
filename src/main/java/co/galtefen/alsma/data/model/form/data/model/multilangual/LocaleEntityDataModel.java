package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A typed or picked entity (an address part, say): its id ("0" for a typed value) with its name
 * in each language.
 */
@SuppressWarnings("rawtypes")
public class LocaleEntityDataModel implements IFormDataModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private List<MultiLocaleDataContainer> name;

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public List<MultiLocaleDataContainer> getName() {
        return name;
    }

    public void setName(@Nullable List<MultiLocaleDataContainer> name) {
        this.name = name;
    }
}
