package co.galtefen.alsma.data.utils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IContextItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The context of a request is the chain of contexts of the screens and items that led to it:
 * combineContext appends an item's context to the chain, merge folds the chain into one object.
 */
public class ContextConcatenation {

    private ContextConcatenation() {
    }

    /**
     * The previous context followed by the contexts of the items, as a JSON array. An item marked
     * without context drops what came before it. Items with no context add nothing; when nothing is
     * added the previous context is returned as is.
     */
    @Nullable
    public static JsonElement combineContext(@Nullable JsonElement previous, IContextItem... items) {
        JsonArray chain = new JsonArray();
        append(chain, previous);
        boolean changed = false;
        for (IContextItem item : items) {
            if (item == null) {
                continue;
            }
            if (item.isWithoutContext()) {
                chain = new JsonArray();
                changed = true;
            }
            JsonElement context = item.getContext();
            if (context != null && !context.isJsonNull()) {
                append(chain, context);
                changed = true;
            }
        }
        if (!changed) {
            return previous;
        }
        return chain.size() == 0 ? null : chain;
    }

    private static void append(JsonArray chain, @Nullable JsonElement context) {
        if (context == null || context.isJsonNull()) {
            return;
        }
        if (context.isJsonArray()) {
            for (JsonElement element : context.getAsJsonArray()) {
                append(chain, element);
            }
        } else {
            chain.add(context.deepCopy());
        }
    }

    /**
     * One object holding the fields of every object in the chain; a later field replaces an
     * earlier one of the same name. Values that are no objects are left out.
     */
    public static JsonElement merge(JsonArray contexts) {
        JsonObject result = new JsonObject();
        mergeInto(result, contexts);
        return result;
    }

    private static void mergeInto(JsonObject result, JsonArray contexts) {
        for (JsonElement element : contexts) {
            if (element.isJsonArray()) {
                mergeInto(result, element.getAsJsonArray());
            } else if (element.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                    result.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
