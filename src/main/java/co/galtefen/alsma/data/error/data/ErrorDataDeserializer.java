/*
 * Builds a fresh HashMap from the error_data object by walking its entries and letting the Gson
 * context read each known key's value as its payload class. The result is never null: a null or
 * non-object input gives an empty map.
 */
package co.galtefen.alsma.data.error.data;

import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.TermsAndCondsData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the error data object: each known key becomes its payload class; unknown keys and nulls
 * are skipped.
 */
public class ErrorDataDeserializer implements JsonDeserializer<Map<String, IErrorData>> {

    public static final String KEY_TERMS_AND_CONDS = "terms_and_conds";
    public static final String KEY_ACCOUNTS = "accounts";

    @Override
    public Map<String, IErrorData> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map<String, IErrorData> result = new HashMap<>();
        if (json == null || !json.isJsonObject()) {
            return result;
        }
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            IErrorData data = null;
            // Key matching is exact and case-sensitive; context.deserialize applies whatever
            // adapters the Gson instance has for the payload class.
            if (KEY_TERMS_AND_CONDS.equals(entry.getKey())) {
                data = context.deserialize(value, TermsAndCondsData.class);
            } else if (KEY_ACCOUNTS.equals(entry.getKey())) {
                data = context.deserialize(value, MultipleAccountsData.class);
            }
            // Unknown keys leave data null and are dropped, as is a payload that the context reads
            // as null.
            if (data != null) {
                result.put(entry.getKey(), data);
            }
        }
        return result;
    }
}
