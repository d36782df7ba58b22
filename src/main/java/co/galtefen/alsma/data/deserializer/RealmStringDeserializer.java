package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.utils.RealmString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a plain JSON value (string or number) into a RealmString, so lists of strings can be kept
 * in Realm.
 */
public class RealmStringDeserializer implements JsonDeserializer<RealmString> {

    @Override
    public RealmString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            return new RealmString(json.getAsString());
        }
        return new RealmString(json.toString());
    }
}
