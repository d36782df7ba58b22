/*
 * Reads one list row for Gson into an immutable Item. JSON null gives null, and a primitive gives
 * a row holding only its text as the value. An object gives a row built from its four members
 * through the string helper and the language lookup. Any other JSON kind throws
 * JsonParseException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

/**
 * Reads one list row: {"id": "…", "language_id": 1, "label": "…", "value": "…"}. A bare string is
 * a row with only a value.
 */
public class LabeledDataModelItemParser implements JsonDeserializer<ILabeledFormDataModelItem> {

    @Override
    public ILabeledFormDataModelItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            return new Item(null, null, null, json.getAsString());
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not a list row: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        // "language_id" wins whenever the key is present, even with a null value, so
        // {"language_id": null, "lang_id": 3} gives a null language, not 3. A language id that is
        // not numeric makes getAsLong throw.
        JsonElement lang = object.has("language_id") ? object.get("language_id") : object.get("lang_id");
        return new Item(string(object, "id"),
                lang == null || lang.isJsonNull() ? null : lang.getAsLong(),
                string(object, "label"),
                string(object, "value"));
    }

    @Nullable
    private static String string(JsonObject object, String key) {
        // A missing key and an explicit JSON null both give null; a number gives its text, so
        // "id": 12 reads as "12".
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * The row's values are fixed at construction, because the class has no setters.
     */
    private static class Item implements ILabeledFormDataModelItem {
        private final String id;
        private final Long languageId;
        private final String label;
        private final String value;

        Item(String id, Long languageId, String label, String value) {
            this.id = id;
            this.languageId = languageId;
            this.label = label;
            this.value = value;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Long getLanguageId() {
            return languageId;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getValue() {
            return value;
        }
    }
}
