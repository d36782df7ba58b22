/*
 * Wraps the server id of an uploaded file for form data, written and read under the id key.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * An uploaded file, by the id the server gave it.
 */
public class FileFormDataModel implements IFormDataModel {

    @SerializedName("id")
    private String id;

    public FileFormDataModel(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public boolean hasData() {
        // False for both a null and an empty id.
        return !TextUtils.isEmpty(id);
    }
}
