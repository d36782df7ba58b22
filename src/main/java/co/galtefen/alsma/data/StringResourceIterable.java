/*
 * Adapts a JsonReader already inside an array into an Iterable, so fillDatabase can stream
 * translations into Realm one object at a time.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.Iterator;

/**
 * Reads string resources one by one from a JSON array the reader is positioned in.
 */
class StringResourceIterable implements Iterable<StringResource> {

    private final JsonReader reader;
    private final Gson gson;

    StringResourceIterable(JsonReader reader, Gson gson) {
        this.reader = reader;
        this.gson = gson;
    }

    @Override
    public Iterator<StringResource> iterator() {
        // Every iterator shares the one reader, so a second iteration continues where the first
        // stopped instead of restarting.
        return new Iterator<StringResource>() {
            @Override
            public boolean hasNext() {
                try {
                    return reader.hasNext();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public StringResource next() {
                // Gson consumes exactly one array element per call, so next must only follow a
                // true hasNext.
                return gson.fromJson(reader, StringResource.class);
            }
        };
    }

}
