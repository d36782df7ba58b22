/*
 * Stores an unsent chat message in Realm, keyed by its guid and indexed by group id, and turns it
 * into a JSON request body with parent, file, group, timestamp, text, guid and removal fields.
 */
package co.galtefen.alsma.data.models.chat;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class OfflineChatMessage extends RealmObject {
    @PrimaryKey
    private String mId;
    @Index
    private long mStreamId;
    private SynergyChatMessage mMessage;
    /**
     * These strings match the field names, so Realm queries can refer to the key and the indexed
     * column.
     */
    public final static String ID_FIELD_NAME = "mId";
    public final static String GROUP_ID_FIELD_NAME = "mStreamId";

    /**
     * Empty constructor used when Realm creates instances itself.
     */
    public OfflineChatMessage() {

    }

    /**
     * Copies the guid and group id out of the message so they can serve as the key and the indexed
     * column.
     */
    public OfflineChatMessage(SynergyChatMessage message) {
        mId = message.getGuid();
        mMessage = message;
        mStreamId = message.getGroupId();
    }

    public String getId() {
        return mId;
    }

    public SynergyChatMessage getMessage() {
        return mMessage;
    }

    public long getStreamId() {
        return mStreamId;
    }

    public JsonObject toJson() {
        JsonObject body = new JsonObject();
        ParentPair parentId = mMessage.getDirectParent();

        // An all-digit parent id goes out as "parent_message_id" (for example "12345"); any other
        // id, such as "a1b2", goes out as "parent_guid".
        if (parentId != null) {
            body.addProperty(
                    TextUtils.isDigitsOnly(parentId.getId()) ? "parent_message_id" : "parent_guid",
                    parentId.getId());

        }
        if (mMessage.getFileId() != null) {
            body.addProperty("file_id", mMessage.getFileId());
        }

        // The group id is sent as a string, so 42 becomes "42".
        body.addProperty("group_id", Long.toString(mStreamId));
        body.addProperty("dt", mMessage.getDeviceTimestamp());
        body.addProperty("msg", mMessage.getMessage());
        body.addProperty("guid", mMessage.getGuid());
        // The flag is present only when the message is deleted; otherwise the key is left out
        // rather than set to false.
        if (mMessage.isDeleted()) {
            body.addProperty("is_removed", true);
        }
        return body;
    }
}
