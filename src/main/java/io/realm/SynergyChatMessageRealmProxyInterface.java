/*
 * Lists the getter and setter pairs that Realm's annotation processor generates for
 * SynergyChatMessage, one pair per persisted field, named realmGet$ and realmSet$ followed by the
 * field name. The model implements them over its own fields, and Realm's generated proxy overrides
 * them so a managed object reads and writes its database row instead. The model's ordinary getters
 * and setters go through these accessors, which is what lets the same calls work on both managed
 * and unmanaged objects. Boxed types here (Integer, Long) may hold null, while the primitive ones
 * always have a value.
 */
package io.realm;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.AlsmUser;
import java.util.Date;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

/**
 * The accessors Realm's annotation processor generates for SynergyChatMessage: the model
 * implements them over its fields, and its getters and setters go through them.
 */
public interface SynergyChatMessageRealmProxyInterface {
    /**
     * Each getter takes no argument and each setter takes one value of the same type as its
     * getter.
     */
    public String realmGet$actual_dt();
    public void realmSet$actual_dt(String actual_dt);
    public String realmGet$convertedCreationDate();
    public void realmSet$convertedCreationDate(String convertedCreationDate);
    /**
     * Integer, Long and String fields can be stored as null; the int, long and boolean ones
     * cannot.
     */
    public Integer realmGet$depth();
    public void realmSet$depth(Integer depth);
    public Long realmGet$deviceTimestamp();
    public void realmSet$deviceTimestamp(Long deviceTimestamp);
    /**
     * Link to another Realm model object; the getter may return null when no attachment is linked.
     */
    public AlsmChatAttachment realmGet$file();
    public void realmSet$file(AlsmChatAttachment file);
    public String realmGet$guid();
    public void realmSet$guid(String guid);
    public boolean realmGet$is_removed();
    public void realmSet$is_removed(boolean is_removed);
    /**
     * Link to the user model object that wrote the message.
     */
    public AlsmUser realmGet$mAuthor();
    public void realmSet$mAuthor(AlsmUser mAuthor);
    public Date realmGet$mDate();
    public void realmSet$mDate(Date mDate);
    public String realmGet$mDateCreation();
    public void realmSet$mDateCreation(String mDateCreation);
    public String realmGet$mDateModified();
    public void realmSet$mDateModified(String mDateModified);
    public String realmGet$mFileId();
    /**
     * The setter's parameter name differs from the field name; the accessor names follow the
     * field, mFileId.
     */
    public void realmSet$mFileId(String fileId);
    public long realmGet$mGroupId();
    public void realmSet$mGroupId(long mGroupId);
    public String realmGet$mGroupTitle();
    public void realmSet$mGroupTitle(String mGroupTitle);
    public long realmGet$mId();
    public void realmSet$mId(long mId);
    public String realmGet$mMessage();
    public void realmSet$mMessage(String mMessage);
    public Date realmGet$mModifiedDate();
    public void realmSet$mModifiedDate(Date mModifiedDate);
    public boolean realmGet$mRead();
    public void realmSet$mRead(boolean mRead);
    public String realmGet$parent_message_id();
    public void realmSet$parent_message_id(String parent_message_id);
    /**
     * A RealmList declared without an element type.
     */
    public RealmList realmGet$parent_messages_ids();
    public void realmSet$parent_messages_ids(RealmList parent_messages_ids);
    /**
     * Link to another SynergyChatMessage, so a message can point at the message it replies to.
     */
    public SynergyChatMessage realmGet$parent_msg();
    public void realmSet$parent_msg(SynergyChatMessage parent_msg);
    public Long realmGet$seq_id();
    public void realmSet$seq_id(Long seq_id);
    /**
     * Primitive int, so the count is 0, never null, when nothing was stored.
     */
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int unreadCount);
}
