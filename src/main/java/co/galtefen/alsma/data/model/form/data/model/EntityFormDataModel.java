/*
 * A plain holder that Gson maps to and from the id, name and language_id keys; every value may be
 * null, and the setters replace them in place.
 */
package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A reference to a picked item: its id and its name in one language.
 */
public class EntityFormDataModel implements IFormDataModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Boxed so that a missing language_id stays null rather than 0.
     */
    @SerializedName("language_id")
    private Long languageId;

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(@Nullable Long languageId) {
        this.languageId = languageId;
    }
}
