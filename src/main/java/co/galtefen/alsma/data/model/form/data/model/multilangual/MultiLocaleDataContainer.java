/*
 * Pairs a value with a language id, which Gson serializes as "lang_id" and "value"; T is bounded
 * by CharSequence, and StringMultilocaleDataContainer fixes it to String.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One value in one language; a null language id means the value has no language.
 */
public class MultiLocaleDataContainer<T extends CharSequence> {

    @SerializedName("lang_id")
    private Long langId;
    @SerializedName("value")
    private T value;

    public MultiLocaleDataContainer(@Nullable Long langId, @Nullable T value) {
        this.langId = langId;
        this.value = value;
    }

    @Nullable
    public Long getLangId() {
        return langId;
    }

    /**
     * The language id is boxed so it can be null; the lookup in ValueLocaledFormDataModelItem
     * skips entries whose id is null.
     */
    public void setLangId(@Nullable Long langId) {
        this.langId = langId;
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void setValue(@Nullable T value) {
        this.value = value;
    }
}
