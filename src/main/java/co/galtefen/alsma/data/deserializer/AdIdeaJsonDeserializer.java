/*
 * Picks the concrete ad idea class from the JSON "type" field and lets the Gson context read the
 * object into that class. Input that cannot be matched does not fail. A non-object element, a
 * missing or non-primitive type, or an unknown type name all produce an UnknownAdIdea. Only JSON
 * null yields null.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.ad.ViewAdIdea;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Builds the ad idea class named by the idea's "type": carousel, grid, image, object, single_item
 * (one picture, video, text or item, as its media_type says) or view.
 * Any other type becomes an UnknownAdIdea, which the lists skip.
 */
public class AdIdeaJsonDeserializer implements JsonDeserializer<IAdIdea> {

    static final String KEY_TYPE = "type";

    @Override
    public IAdIdea deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null element gives null rather than an unknown idea.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonObject()) {
            // A non-object element, such as a string or an array, is read as an empty object into
            // UnknownAdIdea, so the surrounding list still parses.
            return context.deserialize(new JsonObject(), IAdIdea.UnknownAdIdea.class);
        }
        JsonElement type = json.getAsJsonObject().get(KEY_TYPE);
        // With no usable type the name is "", which falls through to the default case.
        String typeName = type != null && type.isJsonPrimitive() ? type.getAsString() : "";
        // Names match exactly and are case-sensitive. {"type":"grid"} becomes a GridAdIdea, while
        // "Grid" becomes an UnknownAdIdea.
        switch (typeName) {
            case "carousel":
                return context.deserialize(json, CarouselAdIdea.class);
            case "grid":
                return context.deserialize(json, GridAdIdea.class);
            case "image":
                return context.deserialize(json, ImageAdIdea.class);
            case "object":
                return context.deserialize(json, ObjectAdIdea.class);
            case "single_item":
                return context.deserialize(json, SingleItemAdIdea.class);
            case "view":
                return context.deserialize(json, ViewAdIdea.class);
            default:
                return context.deserialize(json, IAdIdea.UnknownAdIdea.class);
        }
    }
}
