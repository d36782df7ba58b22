package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * Data that no field declares, kept as the raw JSON the server sent.
 */
public class JsonElementFormDataModel implements IFormDataModel {

    private final JsonElement element;

    public JsonElementFormDataModel(@Nullable JsonElement element) {
        this.element = element;
    }

    @Nullable
    public JsonElement getElement() {
        return element;
    }
}
