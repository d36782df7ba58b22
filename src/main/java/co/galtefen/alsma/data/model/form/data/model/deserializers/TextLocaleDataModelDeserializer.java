package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

/**
 * Reads a localized text: {"tid": "…", "value": [{"lang_id": 1, "value": "…"}, …]}, the bare
 * array of localized values, or a plain string (one value without a language).
 */
public class TextLocaleDataModelDeserializer implements JsonDeserializer<TextLocaleFormDataModel> {

    /**
     * Builds a TextLocaleFormDataModel for Gson. An object supplies its optional "tid", and its
     * "value" is the source of the list. Any other JSON value is itself the source of the list.
     * Each entry is read through the Gson context as a StringMultilocaleDataContainer, and the
     * list is always set, so a model from here never holds a null list.
     */
    @Override
    public TextLocaleFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        TextLocaleFormDataModel model = new TextLocaleFormDataModel();
        JsonElement values = json;
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            JsonElement tid = object.get("tid");
            if (tid != null && !tid.isJsonNull()) {
                model.setTid(tid.getAsString());
            }
            // A missing "value" leaves the list empty, so {"tid": "7"} gives tid "7" and no
            // values.
            values = object.get("value");
        }
        List<StringMultilocaleDataContainer> list = new ArrayList<>();
        if (values != null && !values.isJsonNull()) {
            JsonArray array;
            if (values.isJsonArray()) {
                array = values.getAsJsonArray();
            } else {
                array = new JsonArray();
                // A single non-array source, such as a plain string or one {"lang_id": 1, "value":
                // "…"} object, is wrapped into a one-element array.
                array.add(values);
            }
            for (JsonElement value : array) {
                StringMultilocaleDataContainer container = context.deserialize(value, StringMultilocaleDataContainer.class);
                // Entries read as null, such as JSON null elements, are dropped.
                if (container != null) {
                    list.add(container);
                }
            }
        }
        model.setValue(list);
        return model;
    }
}
