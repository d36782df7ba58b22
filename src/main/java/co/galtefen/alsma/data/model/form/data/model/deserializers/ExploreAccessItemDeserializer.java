package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.response.ExploreAccessItem;

/**
 * The access rights of an explore response. Only a JSON object carries rights; anything else (an
 * empty array, null, a flag) gives an item that grants nothing.
 */
public class ExploreAccessItemDeserializer implements JsonDeserializer<ExploreAccessItem> {

    /**
     * A plain Gson builds the item by reflection; the context would call this method again.
     */
    private final Gson mGson = new Gson();

    @Override
    public ExploreAccessItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return new ExploreAccessItem();
        }
        return mGson.fromJson(json, ExploreAccessItem.class);
    }
}
