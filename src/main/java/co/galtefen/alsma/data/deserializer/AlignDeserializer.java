/*
 * Builds a TextAlign.Align from a horizontal and a vertical half, each found by matching words
 * against the enums' serialized names. Object input reads the two keys separately. String input is
 * split into words, and each word is tried as horizontal first and then as vertical. Any half that
 * is not found stays null, as does any half of input that is neither an object nor a primitive,
 * such as an array.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.form.style.ad.TextAlign;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Reads a text alignment. The value is either a string of words such as "center middle" or
 * "right", or an object {"horizontal": "...", "vertical": "..."}. Horizontal words are left,
 * center, right; vertical words are top, middle, bottom. A missing half takes the Align default.
 */
public class AlignDeserializer implements JsonDeserializer<TextAlign.Align> {

    @Override
    public TextAlign.Align deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TextAlign.HorAlign horAlign = null;
        TextAlign.VerAlign verAlign = null;
        if (json == null || json.isJsonNull()) {
            // JSON null gives an Align with both halves null, not a null Align.
            return new TextAlign.Align(null, null);
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("horizontal") && !object.get("horizontal").isJsonNull()) {
                // A value that names no constant leaves the half null.
                horAlign = find(TextAlign.HorAlign.class, object.get("horizontal").getAsString());
            }
            if (object.has("vertical") && !object.get("vertical").isJsonNull()) {
                verAlign = find(TextAlign.VerAlign.class, object.get("vertical").getAsString());
            }
        } else if (json.isJsonPrimitive()) {
            // Splits on runs of whitespace, commas, semicolons, underscores and hyphens.
            // "center-middle" gives center and middle, and with "left right" the later word wins,
            // giving right. Words that match neither enum are ignored.
            for (String word : json.getAsString().trim().split("[\\s,;_-]+")) {
                // Horizontal is tried first, so a word both enums accept counts only as
                // horizontal.
                TextAlign.HorAlign h = find(TextAlign.HorAlign.class, word);
                if (h != null) {
                    horAlign = h;
                    continue;
                }
                TextAlign.VerAlign v = find(TextAlign.VerAlign.class, word);
                if (v != null) {
                    verAlign = v;
                }
            }
        }
        return new TextAlign.Align(horAlign, verAlign);
    }

    /**
     * Matches the word against each constant's serialized name.
     */
    private static <E extends Enum<E>> E find(Class<E> enumClass, String word) {
        // Reflection runs on every call. Each constant is compared by its @SerializedName value,
        // or by its Java name when it has none, ignoring case.
        for (E constant : enumClass.getEnumConstants()) {
            try {
                SerializedName name = enumClass.getField(constant.name()).getAnnotation(SerializedName.class);
                String serialized = name != null ? name.value() : constant.name();
                if (serialized.equalsIgnoreCase(word)) {
                    return constant;
                }
            } catch (NoSuchFieldException e) {
                // Every enum constant is a public field named by name(), so this cannot happen for
                // a real enum; it is only rethrown as unchecked.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
