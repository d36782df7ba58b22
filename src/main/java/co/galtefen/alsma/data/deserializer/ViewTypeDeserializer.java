/*
 * Reads a view by asking the injected factory which class the "view_type_sn" name maps to, then
 * lets the Gson context fill that class from the same JSON. Every failure throws
 * JsonParseException: a non-object, a missing or null name, or a name the factory does not know.
 * With ViewTypeFactory as the factory, {"view_type_sn":"map"} is read as a MapViewType.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds the view type class that the factory names for the view's type ("view_type_sn").
 */
public class ViewTypeDeserializer implements JsonDeserializer<IViewType> {

    static final String KEY_VIEW_TYPE = "view_type_sn";

    private final IViewTypeFactory mViewTypeFactory;

    public ViewTypeDeserializer(IViewTypeFactory viewTypeFactory) {
        mViewTypeFactory = viewTypeFactory;
    }

    @Override
    public IViewType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonObject()) {
            // Strings, numbers and arrays are rejected outright rather than read as empty views.
            throw new JsonParseException("A view type must be an object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement typeName = object.get(KEY_VIEW_TYPE);
        if (typeName == null || typeName.isJsonNull()) {
            // A view without a type name fails the parse, with no fallback class.
            throw new JsonParseException("A view type has no " + KEY_VIEW_TYPE + ": " + json);
        }
        Class<? extends IViewType> viewTypeClass = mViewTypeFactory.getViewTypeClass(typeName.getAsString());
        if (viewTypeClass == null) {
            // An unregistered name fails the whole surrounding parse rather than being skipped.
            throw new JsonParseException("Unknown view type " + typeName.getAsString());
        }
        return context.deserialize(json, viewTypeClass);
    }
}
