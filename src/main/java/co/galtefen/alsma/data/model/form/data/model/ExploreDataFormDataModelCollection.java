package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The value of an explore-data field: the items a nested view explored, kept as their raw JSON so
 * that they can be read again as table or list items.
 */
public class ExploreDataFormDataModelCollection implements co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel {

    private final List<IFormDataModel> models;

    public ExploreDataFormDataModelCollection(@Nullable List<? extends IFormDataModel> models) {
        this.models = models == null ? Collections.emptyList() : new ArrayList<>(models);
    }

    public List<IFormDataModel> getModels() {
        return models;
    }

    /**
     * The items as one text, for the explore-data-to-text style: each item's title (or name),
     * one item a line.
     */
    public String getResultString() {
        List<String> lines = new ArrayList<>();
        for (IFormDataModel model : models) {
            String text = model instanceof ExploreDataFormDataModel ? ((ExploreDataFormDataModel) model).getText() : null;
            if (!TextUtils.isEmpty(text)) {
                lines.add(text);
            }
        }
        return TextUtils.join("\n", lines);
    }

    /**
     * One explored item with its whole JSON object.
     */
    @JsonAdapter(ExploreDataFormDataModel.Adapter.class)
    public static class ExploreDataFormDataModel implements IFormDataModel {

        private final JsonObject json;

        public ExploreDataFormDataModel(JsonObject json) {
            this.json = json;
        }

        @Override
        public String getId() {
            return string("id");
        }

        @Nullable
        String getText() {
            String title = string("title");
            return title != null ? title : string("name");
        }

        public JsonObject getJson() {
            return json;
        }

        @Nullable
        private String string(String key) {
            JsonElement element = json.get(key);
            return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
        }

        /**
         * Reads any JSON object into an item and writes the item back as that same object.
         */
        public static class Adapter extends TypeAdapter<ExploreDataFormDataModel> {

            private static final TypeAdapter<JsonElement> ELEMENT = new Gson().getAdapter(JsonElement.class);

            @Override
            public void write(JsonWriter out, ExploreDataFormDataModel value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    ELEMENT.write(out, value.json);
                }
            }

            @Override
            public ExploreDataFormDataModel read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                JsonElement element = ELEMENT.read(in);
                return element.isJsonObject() ? new ExploreDataFormDataModel(element.getAsJsonObject()) : null;
            }
        }
    }
}
