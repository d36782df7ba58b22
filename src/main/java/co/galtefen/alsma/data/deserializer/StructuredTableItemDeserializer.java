/*
 * Deserializes a StructuredTableItem in two passes. A plain Gson first maps the JSON object onto
 * the item's fields. Then every top-level property whose value is an object or an array is
 * gathered into a map and handed to setDataMap. Primitive and JSON-null properties never reach
 * that map.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.StructuredTableItem;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StructuredTableItemDeserializer implements JsonDeserializer<StructuredTableItem> {

    /**
     * This is a fresh Gson that does not have this deserializer registered. Calling
     * context.deserialize for the same type would route straight back into this method.
     */
    Gson mGson = new Gson();

    public StructuredTableItemDeserializer() {
    }

    @Override
    public StructuredTableItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Gson throws IllegalStateException here when the element is not an object, for example an
        // array or JSON null.
        JsonObject jsonObject = json.getAsJsonObject();
        StructuredTableItem item = mGson.fromJson(json, StructuredTableItem.class);

        // Values stay as raw JsonElement and are not converted. For example,
        // {"a":1,"b":{"x":2},"c":[3]} yields a map holding only "b" and "c".
        Map<String, Object> mapData = new HashMap<>(jsonObject.size());

        // only nested objects and arrays go into the data map
        for (Map.Entry<String, JsonElement> entry: jsonObject.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject() || value.isJsonArray()) {
                mapData.put(entry.getKey(), entry.getValue());
            }
        }

        item.setDataMap(mapData);
        return item;
    }
}
