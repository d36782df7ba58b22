/*
 * Reads a Boolean leniently from a JSON primitive. Native booleans pass through, and numbers are
 * true unless they equal zero. Strings are tried as "true" or "false" in any case, then as blank,
 * then as a number. JSON null gives null, and objects, arrays and strings that are not numbers
 * throw JsonParseException.
 */
package co.galtefen.alsma.data.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Reads a Boolean from true/false, from a number (non-zero is true) or from the strings "true",
 * "false", "1", "0". JSON null stays null.
 */
public class BooleanTypeDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Objects and arrays are rejected rather than read as false.
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Not a boolean: " + json);
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Compared as a double: 0 and 0.0 are false, while 2 and -1 are true.
            return primitive.getAsDouble() != 0;
        }
        String value = primitive.getAsString().trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        // A blank or whitespace-only string counts as false.
        if ("false".equalsIgnoreCase(value) || value.isEmpty()) {
            return false;
        }
        try {
            // Any numeric string works, not only "1" and "0". "2" gives true and "0.0" gives
            // false, while "yes" throws.
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            throw new JsonParseException("Not a boolean: " + value, e);
        }
    }
}
