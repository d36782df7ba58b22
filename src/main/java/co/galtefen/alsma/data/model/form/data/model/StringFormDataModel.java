package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A field whose value is one plain string (sent and read as a JSON string).
 */
public class StringFormDataModel implements IFormDataModel {

    private String value;

    public StringFormDataModel() {
    }

    public StringFormDataModel(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
