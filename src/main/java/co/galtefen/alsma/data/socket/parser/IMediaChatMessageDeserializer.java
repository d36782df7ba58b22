package co.galtefen.alsma.data.socket.parser;

import co.galtefen.alsma.data.models.media_chat.IMediaChatMessage;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatNewParticipant;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a media chat message held in a field of the interface type: a command when it has a
 * "command", a video message when it has a "msg", a participants update when it has "new_users",
 * else a new-participant notice.
 */
public class IMediaChatMessageDeserializer implements JsonDeserializer<IMediaChatMessage> {

    @Override
    public IMediaChatMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        if (object.has("command")) {
            return context.deserialize(json, MediaChatCommand.class);
        }
        if (object.has("msg")) {
            return context.deserialize(json, MediaChatVideo.class);
        }
        if (object.has("new_users")) {
            return context.deserialize(json, MediaChatUpdateParts.class);
        }
        return context.deserialize(json, MediaChatNewParticipant.class);
    }
}
