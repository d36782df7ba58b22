/*
 * Converts toggle values between JSON and BooleanFormDataModel for Gson. Reading unwraps an
 * object's "value" member and then maps the primitive to a boolean. Writing gives the model's
 * value as a JSON primitive, or JSON null for a null model.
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

import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;

/**
 * A toggle's value is a JSON boolean; a number (non-zero is true) or the strings "true"/"1" are
 * read too. It is written back as a boolean.
 */
public class BooleanDataModelSerializer implements JsonSerializer<BooleanFormDataModel>, JsonDeserializer<BooleanFormDataModel> {

    @Override
    public BooleanFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        JsonElement element = json;
        // An object without a "value" member is left as it is and then fails the primitive check
        // below; {"value": null} fails it too, because JSON null is not a primitive.
        if (element.isJsonObject() && element.getAsJsonObject().has("value")) {
            element = element.getAsJsonObject().get("value");
        }
        if (!element.isJsonPrimitive()) {
            throw new JsonParseException("Not a boolean value: " + json);
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        boolean value;
        if (primitive.isBoolean()) {
            value = primitive.getAsBoolean();
        } else if (primitive.isNumber()) {
            // Any non-zero number counts as true, so 0.5 gives true while 0 and 0.0 give false.
            value = primitive.getAsDouble() != 0;
        } else {
            // The text is trimmed first, so " TRUE " is true, while "yes", "01" and "" are false.
            String text = primitive.getAsString().trim();
            value = "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return new BooleanFormDataModel(value);
    }

    @Override
    public JsonElement serialize(BooleanFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? JsonNull.INSTANCE : new JsonPrimitive(src.getValue());
    }
}
