/*
 * Turns one socket event into a SocketResponse in three steps. The event name is parsed into
 * SocketMessageType through the Gson context, and the user id is read as text. The payload is
 * parsed only when dataClass maps the event to a class and "data" is a JSON object.
 */
package co.galtefen.alsma.data.socket.parser;

import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead;
import co.galtefen.alsma.data.models.chat.StreamPermissionsUpdate;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.device.UpdateBadgeData;
import co.galtefen.alsma.data.models.media_chat.MediaChatCommand;
import co.galtefen.alsma.data.models.media_chat.MediaChatNewParticipant;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketData;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a socket event {"event": "chat:message", "user_id": "…", "data": {…}}; the event type
 * decides the class of the payload. An unknown event becomes NONE with no payload.
 */
public class SocketResponseDeserializer implements JsonDeserializer<SocketResponse> {

    static final String KEY_EVENT = "event";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_DATA = "data";

    @Override
    public SocketResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A top level that is not a JSON object makes getAsJsonObject throw, which fails the whole
        // parse.
        JsonObject object = json.getAsJsonObject();
        SocketMessageType event = null;
        JsonElement eventElement = object.get(KEY_EVENT);
        if (eventElement != null && !eventElement.isJsonNull()) {
            // Gson's enum handling yields null for a name no constant maps to, so unknown events
            // reach the NONE fallback below.
            event = context.deserialize(eventElement, SocketMessageType.class);
        }
        if (event == null) {
            event = SocketMessageType.NONE;
        }
        JsonElement userId = object.get(KEY_USER_ID);
        JsonElement data = object.get(KEY_DATA);
        SocketData payload = null;
        Class<? extends SocketData> dataClass = dataClass(event);
        // Missing, null or non-object data, or an event with no payload class, leaves the payload
        // null; e.g. an unknown event with data {"x":1} gives NONE and no payload.
        if (dataClass != null && data != null && data.isJsonObject()) {
            payload = context.deserialize(data, dataClass);
        }
        // A user id sent as a number is turned into its text by getAsString; a JSON null becomes
        // null.
        return new SocketResponse(event, userId == null || userId.isJsonNull() ? null : userId.getAsString(), payload);
    }

    private static Class<? extends SocketData> dataClass(SocketMessageType event) {
        switch (event) {
            // These four chat events share one message class: the class is chosen by event name,
            // not by payload fields as IMediaChatMessageDeserializer does.
            case CHAT_MESSAGE:
            case CHAT_DELETE_MESSAGE:
            case CHAT_MESSAGE_INVITE:
            case CHAT_ACCEPT_INVITE:
                return SynergyChatMessage.class;
            case MEDIA_CHAT_COMMAND:
                return MediaChatCommand.class;
            case MEDIA_CHAT_VIDEO:
                return MediaChatVideo.class;
            case MEDIA_CHAT_NEW_PARTICIPANT:
                return MediaChatNewParticipant.class;
            case CHAT_UPDATE_PARTS:
                return MediaChatUpdateParts.class;
            case UPDATE_BADGE:
                return UpdateBadgeData.class;
            case MARK_AS_READ:
                return MessageMarkedAsRead.class;
            case STREAM_PERMISSIONS_UPDATE:
                return StreamPermissionsUpdate.class;
            // Events with no case here, NONE included, carry no parsed payload.
            default:
                return null;
        }
    }
}
