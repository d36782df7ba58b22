/*
 * Holds one text field value and its optional language id, read and written by Gson under the JSON
 * keys "value" and "language_id"; both stay null until set, and either may be null on its own.
 */
package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

/**
 * A text in one language.
 */
public class TextFormDataModel implements ITextFormDataModel {

    @SerializedName("value")
    private String value;
    @SerializedName("language_id")
    private Long languageId;

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(@Nullable Long languageId) {
        this.languageId = languageId;
    }
}
