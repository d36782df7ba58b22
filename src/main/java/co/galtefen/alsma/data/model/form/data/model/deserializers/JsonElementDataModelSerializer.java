/*
 * Wraps any non-null JSON value in a JsonElementFormDataModel when reading and returns the wrapped
 * element when writing. This lets data the form does not model survive a read-then-submit round
 * trip.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;

/**
 * Keeps undeclared data as its raw JSON and writes that JSON back unchanged.
 */
public class JsonElementDataModelSerializer implements JsonSerializer<JsonElementFormDataModel>, JsonDeserializer<JsonElementFormDataModel> {

    @Override
    public JsonElementFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null gives no model at all, rather than a model holding JsonNull.
        return json == null || json.isJsonNull() ? null : new JsonElementFormDataModel(json);
    }

    @Override
    public JsonElement serialize(JsonElementFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // A null model and a model with no element are both written as JSON null.
        return src == null || src.getElement() == null ? JsonNull.INSTANCE : src.getElement();
    }
}
