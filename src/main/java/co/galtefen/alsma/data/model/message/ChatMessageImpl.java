/*
 * Holds a chat message's group id and message id and makes them Parcelable: writeToParcel writes
 * the two strings, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ChatMessageImpl implements IChatMessage {
    private String chat_group_id;

    @Override
    public String getChatGroupId() {
        return chat_group_id;
    }

    @Nullable
    @Override
    public String getMessageId() {
        return chat_message_id;
    }

    private String chat_message_id;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Order matters: the Parcel constructor reads group id first, then message id, so both sides
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chat_group_id);
        dest.writeString(this.chat_message_id);
    }

    public ChatMessageImpl() {
    }

    protected ChatMessageImpl(Parcel in) {
        this.chat_group_id = in.readString();
        this.chat_message_id = in.readString();
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ChatMessageImpl> CREATOR = new Parcelable.Creator<ChatMessageImpl>() {
        @Override
        public ChatMessageImpl createFromParcel(Parcel source) {
            return new ChatMessageImpl(source);
        }

        @Override
        public ChatMessageImpl[] newArray(int size) {
            return new ChatMessageImpl[size];
        }
    };
}
