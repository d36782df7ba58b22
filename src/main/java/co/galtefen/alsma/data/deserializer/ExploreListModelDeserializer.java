/*
 * Chooses between two item classes by the element's "type" field, and the Gson context reads the
 * element into the chosen class. Only an exact match with LinksItem.NAME selects LinksItem. A
 * missing type, a non-primitive type or any other value all give a StructuredListItem.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.StructuredListItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * An item of an explored list: a block of links when its "type" is LinksItem.NAME, else a
 * structured list item.
 */
public class ExploreListModelDeserializer implements JsonDeserializer<IExploreListModel> {

    static final String KEY_TYPE = "type";

    @Override
    public IExploreListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Each item is expected to be a JSON object, since getAsJsonObject is called without a
        // check.
        JsonObject object = json.getAsJsonObject();
        JsonElement type = object.get(KEY_TYPE);
        // The comparison is exact and case-sensitive, so any other spelling is read as a
        // structured list item.
        if (type != null && type.isJsonPrimitive() && LinksItem.NAME.equals(type.getAsString())) {
            return context.deserialize(json, LinksItem.class);
        }
        return context.deserialize(json, StructuredListItem.class);
    }
}
