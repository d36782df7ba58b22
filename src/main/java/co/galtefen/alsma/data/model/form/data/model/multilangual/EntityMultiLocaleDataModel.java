/*
 * Holds a picked entity's id and its names in each language, which Gson reads and writes under
 * "id" and "name". Each name entry is a StringMultilocaleDataContainer, and either field stays
 * null when its key is absent from the JSON.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A picked item's id with its name in each language.
 */
public class EntityMultiLocaleDataModel implements IFormDataModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private List<StringMultilocaleDataContainer> name;

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public List<StringMultilocaleDataContainer> getName() {
        return name;
    }

    public void setName(@Nullable List<StringMultilocaleDataContainer> name) {
        this.name = name;
    }
}
