/*
 * Reads one localized string for Gson into a StringMultilocaleDataContainer. JSON null gives null,
 * and a primitive gives a value with a null language. An object gives its language and its
 * "value". Any other JSON kind throws JsonParseException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;

/**
 * Reads {"lang_id": 2, "value": "text"}; "language_id" is read as the language too, and a bare
 * string is a value without a language.
 */
public class StringMultilocaleDatContainerDeserializer implements JsonDeserializer<StringMultilocaleDataContainer> {

    @Override
    public StringMultilocaleDataContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            return new StringMultilocaleDataContainer(null, json.getAsString());
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not a localized string: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        // "lang_id" wins whenever the key is present, even if its value is null; this is the
        // reverse of the order LabeledDataModelItemParser and TextDataModelDeserializer use. A
        // numeric string such as "2" still reads as 2.
        JsonElement lang = object.has("lang_id") ? object.get("lang_id") : object.get("language_id");
        JsonElement value = object.get("value");
        return new StringMultilocaleDataContainer(
                lang == null || lang.isJsonNull() ? null : lang.getAsLong(),
                value == null || value.isJsonNull() ? null : value.getAsString());
    }
}
