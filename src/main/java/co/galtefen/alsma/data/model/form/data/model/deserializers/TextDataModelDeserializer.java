/*
 * Chooses between the two text models for Gson. Arrays, and objects that look localized, are
 * handed back to the context as TextLocaleFormDataModel. Strings and single-value objects are
 * filled into a new TextFormDataModel here.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

/**
 * A text value with several languages (an array, or an object whose "value" is an array) becomes
 * a TextLocaleFormDataModel; a string, or an object with a single "value" and "language_id",
 * becomes a TextFormDataModel.
 */
public class TextDataModelDeserializer implements JsonDeserializer<ITextFormDataModel> {

    @Override
    public ITextFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonArray()) {
            return context.deserialize(json, TextLocaleFormDataModel.class);
        }
        TextFormDataModel model = new TextFormDataModel();
        if (json.isJsonPrimitive()) {
            model.setValue(json.getAsString());
            return model;
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement value = object.get("value");
        // The "tid" key alone is enough: {"tid": "t1", "value": "Hi"} goes to the localized model,
        // where TextLocaleDataModelDeserializer would turn "Hi" into one value with no language.
        if ((value != null && value.isJsonArray()) || object.has("tid")) {
            return context.deserialize(json, TextLocaleFormDataModel.class);
        }
        // "language_id" wins when present, even if null, and an object with neither key gives a
        // null language; a "value" that is itself an object makes getAsString throw.
        JsonElement lang = object.has("language_id") ? object.get("language_id") : object.get("lang_id");
        model.setValue(value == null || value.isJsonNull() ? null : value.getAsString());
        model.setLanguageId(lang == null || lang.isJsonNull() ? null : lang.getAsLong());
        return model;
    }
}
