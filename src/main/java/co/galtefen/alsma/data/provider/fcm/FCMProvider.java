/*
 * Turns the key/value data of one push into an FCMMessage and sends it to everyone subscribed to
 * fcmMessages() at that moment. AlsmFirebaseMessagingService hands each push's data to
 * onMessageReceived, which calls parseMessage. parseMessage picks the message type from the
 * "action" value. A push with an unknown or missing action still reaches subscribers, with null
 * data. The subject holds no history, so a push is only seen by observers subscribed before it
 * arrives.
 */
package co.galtefen.alsma.data.provider.fcm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.message.ChatMessageImpl;
import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMediaMessage;
import co.galtefen.alsma.data.model.message.IMessage;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Turns the data of a push into an FCMMessage and hands it to the subscribers. A push carries
 * "alert" (the text), "action" (IChatMessage.ACTION_CHAT for a chat message, ACTION_MEDIA_CHAT for
 * a call) and the message fields ("chat_group_id", "chat_message_id").
 */
public class FCMProvider implements IFCMProvider {

    public static final String KEY_ALERT = "alert";
    public static final String KEY_ACTION = "action";
    public static final String ACTION_MEDIA_CHAT = "media_chat";

    /**
     * A PublishSubject replays nothing, so a push that arrives with no subscriber is dropped.
     */
    private final PublishSubject<FCMMessage> mMessages = PublishSubject.create();
    private final Gson mGson = new Gson();

    @Override
    public Observable<FCMMessage> fcmMessages() {
        // The subject itself is returned, so every subscriber shares the same stream of pushes.
        return mMessages;
    }

    public void onMessageReceived(Map<String, String> data) {
        String alert = data.get(KEY_ALERT);
        // A push without "alert" gets an empty string, so getAlert() never returns null.
        mMessages.onNext(new FCMMessage(alert != null ? alert : "", parseMessage(data)));
    }

    @Nullable
    private IMessage parseMessage(Map<String, String> data) {
        String action = data.get(KEY_ACTION);
        if (IChatMessage.ACTION_CHAT.equals(action)) {
            JsonObject object = new JsonObject();
            // Every entry is copied, "alert" and "action" included, and each value goes in as a
            // JSON string. Gson then fills only the ChatMessageImpl fields whose names match and
            // ignores the other keys.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                object.addProperty(entry.getKey(), entry.getValue());
            }
            return mGson.fromJson(object, ChatMessageImpl.class);
        }
        if (ACTION_MEDIA_CHAT.equals(action)) {
            // A call push only needs the group id; if "chat_group_id" is absent the message still
            // gets built, with a null id.
            return new MediaMessage(data.get("chat_group_id"));
        }
        return null;
    }

    /**
     * A call in a chat group.
     */
    static class MediaMessage implements IMediaMessage {

        private final String mChatGroupId;

        MediaMessage(String chatGroupId) {
            mChatGroupId = chatGroupId;
        }

        @Override
        public String getChatGroupID() {
            return mChatGroupId;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel holds this one string, and createFromParcel reads it back. A new field
            // must be written and read in the same order in both places.
            dest.writeString(mChatGroupId);
        }

        public static final Parcelable.Creator<MediaMessage> CREATOR = new Parcelable.Creator<MediaMessage>() {
            @Override
            public MediaMessage createFromParcel(Parcel source) {
                return new MediaMessage(source.readString());
            }

            @Override
            public MediaMessage[] newArray(int size) {
                return new MediaMessage[size];
            }
        };
    }
}
