/*
 * Builds a LabeledFormDataModel by reading each array element through the Gson context as an
 * ILabeledFormDataModelItem. The row format is therefore decided by whatever adapter that Gson has
 * for the row type.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

/**
 * Reads a list field's rows from a JSON array (a single row object is read as a one-row list).
 */
public class LabelDataModelParser implements JsonDeserializer<LabeledFormDataModel> {

    @Override
    public LabeledFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonArray array;
        if (json.isJsonArray()) {
            array = json.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(json);
        }
        LabeledFormDataModel model = new LabeledFormDataModel();
        for (JsonElement element : array) {
            ILabeledFormDataModelItem item = context.deserialize(element, ILabeledFormDataModelItem.class);
            // Rows read as null, such as JSON null elements, are dropped, so [null, "a"] gives one
            // row; an empty array gives an empty model, not null.
            if (item != null) {
                model.add(item);
            }
        }
        return model;
    }
}
