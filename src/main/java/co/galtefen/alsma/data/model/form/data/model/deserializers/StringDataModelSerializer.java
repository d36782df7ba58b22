/*
 * Converts string field values between JSON and StringFormDataModel. Reading unwraps an object's
 * "value" and keeps a primitive's text. Writing gives a JSON string or JSON null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;

/**
 * A string field's value is a JSON primitive (numbers keep their text) or an object with a
 * "value"; it is written back as a plain string.
 */
public class StringDataModelSerializer implements JsonSerializer<StringFormDataModel>, JsonDeserializer<StringFormDataModel> {

    @Override
    public StringFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonElement element = json;
        if (element.isJsonObject()) {
            element = element.getAsJsonObject().get("value");
            // An object with no "value", or a null one, gives an empty model rather than null, so
            // {} and JSON null read differently.
            if (element == null || element.isJsonNull()) {
                return new StringFormDataModel();
            }
        }
        // Arrays throw here, and so do objects whose "value" is not a primitive; a boolean keeps
        // its text, so true reads as "true".
        if (!element.isJsonPrimitive()) {
            throw new JsonParseException("Not a string value: " + json);
        }
        return new StringFormDataModel(element.getAsString());
    }

    @Override
    public JsonElement serialize(StringFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // An empty model is written as JSON null, so reading {} and writing it back gives null,
        // not {}.
        return src == null || src.getValue() == null ? JsonNull.INSTANCE : new JsonPrimitive(src.getValue());
    }
}
