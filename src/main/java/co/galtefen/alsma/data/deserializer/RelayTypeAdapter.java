/*
 * A streaming Gson adapter that writes and reads a relay as a flat array of small objects. write
 * emits one object per relay item with three fields and never writes an order. read restores order
 * from array position. Missing keys, null values and unknown keys do not fail a read; they leave
 * the defaults or are skipped.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.webrtc.call.data_channel.IRelayable;
import co.galtefen.alsma.webrtc.call.data_channel.Relay;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a Relay as a JSON array of {"user_id", "timestamp", "is_speaking"} in the relay's order,
 * and reads such an array back, each entry taking its index as order.
 */
public class RelayTypeAdapter extends TypeAdapter<Relay> {

    private static final String USER_ID = "user_id";
    private static final String TIMESTAMP = "timestamp";
    private static final String IS_SPEAKING = "is_speaking";

    @Override
    public void write(JsonWriter out, Relay relay) throws IOException {
        // A missing relay and a relay without data are both written as JSON null.
        if (relay == null || relay.getMessageData() == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (IRelayable item : relay.getMessageData()) {
            out.beginObject();
            out.name(USER_ID).value(item.getUserId());
            out.name(TIMESTAMP).value(item.getTimeStamp());
            out.name(IS_SPEAKING).value(item.isSpeaking());
            out.endObject();
        }
        out.endArray();
    }

    @Override
    public Relay read(JsonReader in) throws IOException {
        // JSON null must be consumed with nextNull so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        List<Relay.RelayMessage> messages = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            String userId = null;
            // The defaults used when a key is missing or null: no user, timestamp 0, not speaking.
            long timestamp = 0;
            boolean speaking = false;
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A null value is consumed and skipped, so the field keeps its default.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (name) {
                    case USER_ID:
                        userId = in.nextString();
                        break;
                    case TIMESTAMP:
                        timestamp = in.nextLong();
                        break;
                    case IS_SPEAKING:
                        speaking = in.nextBoolean();
                        break;
                    default:
                        // Unknown keys are skipped, so extra fields from the other side do not
                        // break reading.
                        in.skipValue();
                }
            }
            in.endObject();
            // The order is the entry's index at the time it is added: the first entry gets 0, and
            // the third gets 2.
            messages.add(new Relay.RelayMessage(userId, timestamp, speaking, messages.size()));
        }
        in.endArray();
        return new Relay(messages);
    }
}
