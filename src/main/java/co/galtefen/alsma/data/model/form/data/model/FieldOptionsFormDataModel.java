package co.galtefen.alsma.data.model.form.data.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

/**
 * One field option sent with form data: the field it is for (its data name), the raw field JSON
 * (a whole field model when the field is new) and the same JSON read as an update of an existing
 * field.
 */
public class FieldOptionsFormDataModel {

    private final String dataName;
    private final JsonElement rawData;
    private final FormFieldUpdateModel updateModel;

    public FieldOptionsFormDataModel(@Nullable String dataName, @Nullable JsonElement rawData,
                                     @Nullable FormFieldUpdateModel updateModel) {
        this.dataName = dataName;
        this.rawData = rawData;
        this.updateModel = updateModel;
    }

    @Nullable
    public String getDataName() {
        return dataName;
    }

    @Nullable
    public JsonElement getRawData() {
        return rawData;
    }

    @Nullable
    public FormFieldUpdateModel getUpdateModel() {
        return updateModel;
    }
}
