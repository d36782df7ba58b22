/*
 * Builds a FieldOptionsDataCollection from either input shape and keeps the entries in their input
 * order. Each entry object goes through option, which pairs its data name and raw JSON with a
 * FormFieldUpdateModel read by the same Gson context. JSON null, or any other JSON kind, gives an
 * empty collection.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsDataCollection;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

/**
 * Reads "__field_options": an array of field objects, each naming its field by "data_name", or an
 * object keyed by data name. Each entry keeps its raw JSON and is also read as a field update.
 */
public class FieldOptionsDataModelDeserializer implements JsonDeserializer<FieldOptionsDataCollection> {

    private static final String DATA_NAME = "data_name";

    @Override
    public FieldOptionsDataCollection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<FieldOptionsFormDataModel> options = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (JsonElement element : array) {
                // Non-object elements are skipped; an object lacking "data_name", or with it set
                // to null, is kept with a null name.
                if (element.isJsonObject()) {
                    JsonElement name = element.getAsJsonObject().get(DATA_NAME);
                    options.add(option(name == null || name.isJsonNull() ? null : name.getAsString(),
                            element.getAsJsonObject(), context));
                }
            }
        } else if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonObject()) {
                    // Copied so that the "data_name" added below does not change the parsed input;
                    // non-object values are skipped.
                    JsonObject raw = entry.getValue().getAsJsonObject().deepCopy();
                    if (!raw.has(DATA_NAME)) {
                        raw.addProperty(DATA_NAME, entry.getKey());
                    }
                    // The key is the name passed on even when the object has a different
                    // "data_name" of its own; the key only fills in a "data_name" that is missing.
                    options.add(option(entry.getKey(), raw, context));
                }
            }
        }
        return new FieldOptionsDataCollection(options);
    }

    private static FieldOptionsFormDataModel option(String dataName, JsonObject raw, JsonDeserializationContext context) {
        // In the keyed form the raw object already holds the added data name when the update is
        // read.
        FormFieldUpdateModel update = context.deserialize(raw, FormFieldUpdateModel.class);
        return new FieldOptionsFormDataModel(dataName, raw, update);
    }
}
