/*
 * Converts JSON into ImageFormDataModel for Gson. JSON null gives null. A primitive's text goes to
 * the one-argument constructor, so 42 becomes "42". An object's "id" and "url" go to the
 * two-argument constructor. Any other JSON kind, such as an array, throws JsonParseException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;

/**
 * Reads an image as {"id": "…", "url": "…"} (either may be missing) or as a bare image id.
 */
public class ImageFormDataModelDeserializer implements JsonDeserializer<ImageFormDataModel> {

    @Override
    public ImageFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            return new ImageFormDataModel(json.getAsString());
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not an image: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement id = object.get("id");
        JsonElement url = object.get("url");
        // A missing or null member becomes null, so {"url": "…"} gives a model whose id is null.
        return new ImageFormDataModel(id == null || id.isJsonNull() ? null : id.getAsString(),
                url == null || url.isJsonNull() ? null : url.getAsString());
    }
}
