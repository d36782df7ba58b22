/*
 * Holds one chat message as a Realm-stored, Gson-read and Parcelable record. Raw server date
 * strings become Date values, a day-group title and a relative display string through
 * convertDateCreation, which the lazy getters call when their cached values are missing.
 * parseMessageHtml turns the raw text into styled spans with links, kept only in memory. Reply
 * threading is stored as a flat list of alternating time and id strings; getParentsTrail reads it
 * back as pairs, and the next-to-last pair is the direct parent. Persisted fields are read and
 * written through the realmGet$/realmSet$ accessors, not the fields directly.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.socket.SocketData;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.RealmString;

import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SynergyChatMessageRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SynergyChatMessage extends RealmObject implements
        Parcelable, SocketData, SynergyChatMessageRealmProxyInterface {
    /**
     * Persisted field names as strings; each must stay equal to the field it mirrors (mId,
     * mGroupId, mDate, mRead), so renaming a field means changing its constant too.
     */
    public static final String ID_FIELD_NAME = "mId";
    public static final String GROUP_ID_FIELD_NAME = "mGroupId";
    public static final String DATE_FIELD_NAME = "mDate";
    public static final String IS_READ = "mRead";
    public static final int ENTRY_LIMIT = 5000;
    public static final String ACTUAL_DT = "actual_dt_creation";

    /**
     * Numeric server id; getIdString falls back to the guid when this is 0.
     */
    @SerializedName("id")
    @Index
    private long mId;
    @SerializedName("ct_chat_group_id")
    @Index
    private long mGroupId;
    /**
     * Raw creation time text; convertDateCreation parses it into mDate with the pattern
     * yyyy-MM-dd'T'HH:mm:ss'Z'.
     */
    @SerializedName("dt_creation")
    private String mDateCreation;
    @SerializedName("dt_modify")
    private String mDateModified;
    /**
     * Parsed form of mDateCreation. It is set by convertDateCreation, the copy constructor or the
     * parcel, and stays null until one of them runs.
     */
    @Index
    private Date mDate;
    private Date mModifiedDate;
    /**
     * Day-group label taken from mDate in convertDateCreation; it becomes null when mDate is null
     * at that point.
     */
    private String mGroupTitle;
    /**
     * Styled text built by parseMessageHtml. Realm ignores it, so a message loaded from the
     * database has null here until that method runs.
     */
    @Ignore
    private SpannableStringBuilder _spannedMessage;
    /**
     * Raw text, which may contain HTML markup; read from JSON under either msg or msg_text.
     */
    @SerializedName(value = "msg", alternate = "msg_text")
    private String mMessage;
    @SerializedName("read")
    @Index
    private boolean mRead;
    @SerializedName("author")
    private AlsmUser mAuthor;
    @SerializedName("unread_cnt")
    private int unreadCount;
    /**
     * Realm primary key, so two stored messages cannot share a guid.
     */
    @PrimaryKey
    @SerializedName("guid")
    private String guid;
    /**
     * Device clock time in millis; setDeviceTimestamp also rewrites both date strings from it.
     */
    private Long deviceTimestamp;
    private boolean is_removed;
    private String parent_message_id;
    /**
     * Flat reply trail with two entries per ancestor: a time string, then an id string. setTrail
     * writes it and getParentsTrail reads it.
     */
    private RealmList<RealmString> parent_messages_ids;
    private SynergyChatMessage parent_msg;
    /*Not saved fields.*/
    @Ignore
    private List<ParentPair> __trail;
    /**
     * Relative time text for display; convertDateCreation fills it, and getDateToDisplay does so
     * lazily.
     */
    private String convertedCreationDate;
    private String mFileId;
    /**
     * Trail pair count minus one, set by setTrail; getDepth reads null as 0.
     */
    private Integer depth;
    private Long seq_id;
    private String actual_dt;
    /**
     * Parsed actual_dt, not persisted and set only in convertDateCreation.
     */
    @Ignore
    private Date _actual_dt;
    private AlsmChatAttachment file;

    public SynergyChatMessage() {
        // A Realm-managed subclass needs its object context set up before any accessor is used, so
        // all three constructors do this first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies fields one by one through the accessors. mDate is taken straight from the source's
     * parsed date rather than reparsed. The cached spanned text and trail list are taken by
     * reference, so both messages share them.
     */
    public SynergyChatMessage(SynergyChatMessage message) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setId(message.getId());
        this.setGroupId(message.getGroupId());
        this.setDateCreation(message.getDateCreation());
        this.realmSet$mDate(message.getConvertedDateCreation());
        this.setGroupTitle(message.getGroupTitle());
        this.setMessage(message.getMessage());
        this.setRead(message.isRead());
        this.setAuthor(message.getAuthor());
        this.setUnreadCount(message.getUnreadCount());
        this.setGuid(message.getGuid());
        this.realmSet$parent_messages_ids(message.realmGet$parent_messages_ids());
        this.realmSet$parent_msg(message.realmGet$parent_msg());
        this._spannedMessage = message._spannedMessage;
        this.__trail = message.__trail;
        this.setDeleted(message.isDeleted());
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value. A stored -1 date becomes null, and parent_messages_ids always ends up a
     * non-null list, empty when the parcel held none.
     */
    protected SynergyChatMessage(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setId(in.readLong());
        this.setGroupId(in.readLong());
        this.setUnreadCount(in.readInt());
        this.setDateCreation(in.readString());
        long tmpDate = in.readLong();
        this.realmSet$mDate(tmpDate == -1 ? null : new Date(tmpDate));
        this.setMessage(in.readString());
        this.setRead(in.readByte() != 0);
        this.setAuthor(in.readParcelable(AlsmUser.class.getClassLoader()));
        realmSet$parent_messages_ids(new RealmList<RealmString>());
        List<RealmString> parentIds = in.createTypedArrayList(RealmString.CREATOR);
        if (parentIds != null) this.realmGet$parent_messages_ids().addAll(parentIds);
        this.realmSet$parent_msg(in.readParcelable(SynergyChatMessage.class.getClassLoader()));
    }

    public String getGuid() {
        return realmGet$guid();
    }

    public void setGuid(String guid) {
        this.realmSet$guid(guid);
    }

    public long getId() {
        return realmGet$mId();
    }

    /**
     * Returns the numeric id as text, or the guid when the id is 0 and a guid exists. Examples: id
     * 42 gives "42"; id 0 with guid "g1" gives "g1"; id 0 and no guid gives "0".
     */
    public String getIdString() {
        if (getGuid() != null || getId() != 0) {
            return getId() == 0 ? getGuid() : String.valueOf(getId());
        } else {
            return String.valueOf(getId());
        }
    }

    public void setId(long id) {
        realmSet$mId(id);
    }

    public long getGroupId() {
        return realmGet$mGroupId();
    }

    public void setGroupId(long groupId) {
        realmSet$mGroupId(groupId);
    }

    public String getDateCreation() {
        return realmGet$mDateCreation();
    }

    public Date getConvertedDateCreation(){
        return realmGet$mDate();
    }

    /**
     * Parses the date strings on demand when mDate is missing. It returns 0 when there is still no
     * date, so an absent or unparsable date gives 0.
     */
    public long getConvertedDateCreationInMillis() {
        if(realmGet$mDate() == null) {
            convertDateCreation();
        }

        return realmGet$mDate() != null ?
                realmGet$mDate().getTime()
                : 0;
    }

    public Long getDeviceTimestamp() {
        return realmGet$deviceTimestamp();
    }

    /**
     * Stores the timestamp and rebuilds the creation string from it in the server pattern, then
     * sets the modification string to the same text. The value is unboxed into a Date, so it must
     * be non-null.
     */
    public void setDeviceTimestamp(Long deviceTimestamp) {
        this.realmSet$deviceTimestamp(deviceTimestamp);
        this.realmSet$mDateCreation(DateTimeUtils.getInstance().formatWithPattern(
                new Date(deviceTimestamp),
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                false));
        this.realmSet$mDateModified(this.realmGet$mDateCreation());
    }

    /**
     * Rebuilds every derived date value from the raw strings, in this order: mDate, then
     * mModifiedDate when a modification string exists, the group title, the transient actual date,
     * and the relative display text. The title is set even when mDate is null, which makes it
     * null. The display text is left as it was in that case.
     */
    public void convertDateCreation(){
        realmSet$mDate(DateTimeUtils.getInstance().parse(realmGet$mDateCreation(),
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                false));
        if (realmGet$mDateModified() != null) {
            realmSet$mModifiedDate(DateTimeUtils.getInstance().parse(realmGet$mDateModified(),
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    false));
        }

        realmSet$mGroupTitle(getDateNameForChatMessage());

        if(!TextUtils.isEmpty(realmGet$actual_dt()))
            _actual_dt = DateTimeUtils.getInstance().parse(realmGet$actual_dt(), "yyyy-MM-dd'T'HH:mm:ss'Z'", false);

        if (realmGet$mDate() == null) {
            return;
        }

        realmSet$convertedCreationDate(DateTimeUtils.getInstance().getRelativeTimeStringForDiscussionBoard(realmGet$mDate()));
    }

    public String getDateNameForChatMessage() {
        return realmGet$mDate() != null ?  DateTimeUtils.getInstance().getDateNameForChatMessage(realmGet$mDate()) : null;
    }

    public void setDateCreation(String dateCreation) {
        this.realmSet$mDateCreation(dateCreation);
    }

    public String getMessage() {
        return realmGet$mMessage();
    }
    public Date getModifiedDate(){
        return realmGet$mModifiedDate();
    }

    public String getModifiedDateString(){
        return realmGet$mDateModified();
    }

    /**
     * Null until parseMessageHtml has run on this instance.
     */
    public Spanned getSpannedMessage() {
        return _spannedMessage;
    }

    public void setMessage(String message) {
        this.realmSet$mMessage(message);
    }

    public boolean isDeleted() {
        return realmGet$is_removed();
    }

    public void setDeleted(boolean deleted) {
        realmSet$is_removed(deleted);
    }

    public String getGroupTitle() {
        return realmGet$mGroupTitle();
    }

    public void setGroupTitle(String groupTitle) {
        this.realmSet$mGroupTitle(groupTitle);
    }

    public boolean isRead() {
        return realmGet$mRead();
    }

    public void setRead(boolean read) {
        this.realmSet$mRead(read);
    }

    public AlsmUser getAuthor() {
        return realmGet$mAuthor();
    }

    public void setAuthor(AlsmUser author) {
        this.realmSet$mAuthor(author);
    }

    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int unreadCount) {
        this.realmSet$unreadCount(unreadCount);
    }

    public static final Parcelable.Creator<SynergyChatMessage> CREATOR = new Parcelable.Creator<SynergyChatMessage>() {
        @Override
        public SynergyChatMessage createFromParcel(Parcel in) {
            return new SynergyChatMessage(in);
        }

        @Override
        public SynergyChatMessage[] newArray(int size) {
            return new SynergyChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract with the Parcel constructor. A null mDate is written as -1.
     * The parent message is written as a nested parcelable, so a chain of parents is written
     * recursively.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.realmGet$mId());
        dest.writeLong(this.realmGet$mGroupId());
        dest.writeInt(this.realmGet$unreadCount());
        dest.writeString(this.realmGet$mDateCreation());
        dest.writeLong(this.realmGet$mDate() != null ? this.realmGet$mDate().getTime() : -1);
        dest.writeString(this.realmGet$mMessage());
        dest.writeByte(this.realmGet$mRead() ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.realmGet$mAuthor(), flags);
        dest.writeTypedList(this.realmGet$parent_messages_ids());
        dest.writeParcelable(this.realmGet$parent_msg(), 0);
    }

    /**
     * Builds a JSON array of the ids as strings; for example, ids 7 and 9 give ["7","9"]. Null or
     * empty input gives an empty array.
     */
    public static JsonArray convertMessagesIdsToJson(List<SynergyChatMessage> list){
        JsonArray array = new JsonArray();
        if(list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                array.add(Long.toString(list.get(i).getId()));
            }
        }
        return array;
    }


    /**
     * Overload that runs HtmlUtils.unescape before links are detected.
     */
    public void parseMessageHtml(@NonNull IHtmlParser htmlParser) {
        parseMessageHtml(htmlParser, true);
    }
    /**
     * Builds _spannedMessage from the raw text. The text counts as HTML only when it contains both
     * '<' and '>'. Otherwise it is trimmed and used as it is, with null becoming an empty string.
     * Either way, the flag decides whether HtmlUtils.unescape runs on the builder before links are
     * added.
     */
    public void parseMessageHtml(@NonNull IHtmlParser htmlParser, boolean needUnescapeBeforeLinkify) {
        SpannableStringBuilder builder;

        if (!TextUtils.isEmpty(realmGet$mMessage()) && realmGet$mMessage().contains("<") && realmGet$mMessage().contains(">")) {
            Spanned spanned = htmlParser.parse(realmGet$mMessage().trim());
            builder = new SpannableStringBuilder(spanned);
            if (needUnescapeBeforeLinkify) {
                HtmlUtils.INSTANCE.unescape(builder);
            }
        } else {
            builder = new SpannableStringBuilder(realmGet$mMessage() != null ? realmGet$mMessage().trim() : "");
            if (needUnescapeBeforeLinkify) {
                HtmlUtils.INSTANCE.unescape(builder);
            }
        }

        Spanned spanned = builder;
        // Link spans from the HTML parser are captured before Linkify runs, because
        // Linkify.addLinks removes the URLSpans already on the text it processes.
        URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        int numberOfSpans = urlSpans.length;

        // The copy has the same text as spanned, so the captured start and end offsets stay valid
        // on it.
        builder = new SpannableStringBuilder(spanned);
        Linkify.addLinks(builder, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

        for (int i = 0; i < numberOfSpans; i++) {
            // Переносим ссылки после обработки Linkify, иначе они все разваливаются.
            URLSpan span = urlSpans[i];
            // Re-attaches each captured link span at its old range, alongside the links Linkify
            // added.
            builder.setSpan(span, spanned.getSpanStart(span), spanned.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        _spannedMessage = builder;

    }

    /**
     * Compares ids, flags, date strings, title, text, author and guid. unreadCount, the trail,
     * parent references and the attachment play no part. hashCode uses only guid or id, which
     * equal objects always share.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SynergyChatMessage that = (SynergyChatMessage) o;

        return realmGet$mId() == that.realmGet$mId() &&
                realmGet$mGroupId() == that.realmGet$mGroupId() &&
                realmGet$mRead() == that.realmGet$mRead() &&
                realmGet$is_removed() == that.realmGet$is_removed() &&
                Objects.equals(realmGet$mDateCreation(), that.realmGet$mDateCreation()) &&
                Objects.equals(realmGet$mDate(), that.realmGet$mDate()) &&
                Objects.equals(realmGet$mGroupTitle(), that.realmGet$mGroupTitle()) &&
                Objects.equals(realmGet$mMessage(), that.realmGet$mMessage()) &&
                Objects.equals(realmGet$mAuthor(), that.realmGet$mAuthor()) &&
                Objects.equals(realmGet$guid(), that.realmGet$guid());
    }

    @Override
    public int hashCode() {
        // Hashes the guid when present; otherwise folds the 64-bit id into an int as Long.hashCode
        // does. For example, id 5 gives 5 ^ 0 = 5.
        if (realmGet$guid() != null) {
            return realmGet$guid().hashCode();
        } else {
            return (int) (realmGet$mId() ^ (realmGet$mId() >>> 32));
        }
    }

    /**
     * Returns the numeric id as text, without the guid fallback that getIdString uses.
     */
    @Override
    public String getRemoteId() {
        return String.valueOf(realmGet$mId());
    }

    @Override
    public String toStringShort() {
        return toString();
    }

    @Override
    public String toString() {
        return "SynergyChatMessage{\n" +
                "mId=" + realmGet$mId() +
                "\n, mGroupId=" + realmGet$mGroupId() +
                "\n, mDateCreation='" + realmGet$mDateCreation() + '\'' +
                "\n, mDate=" + realmGet$mDate() +
                "\n, mGroupTitle='" + realmGet$mGroupTitle() + '\'' +
                "\n, mMessage='" + realmGet$mMessage() + '\'' +
                "\n, mRead=" + realmGet$mRead() +
                "\n, mAuthor=" + realmGet$mAuthor() +
                "\n, unreadCount=" + realmGet$unreadCount() +
                "\n, guid='" + realmGet$guid() + '\'' +
                "\n, deviceTimestamp=" + realmGet$deviceTimestamp() +
                "\n, is_removed=" + realmGet$is_removed() +
                "\n, parent_message=" + realmGet$parent_message_id() +
                "\n, parent_message_ids=" + realmGet$parent_messages_ids() +
                "\n}";
    }

    /**
     * Accessors required by the proxy interface. They read and write the backing fields directly,
     * and the rest of the class goes through them rather than the fields, so an overriding
     * subclass sees every access.
     */
    @Override
    public String realmGet$mDateCreation() {
        return this.mDateCreation;
    }

    @Override
    public Date realmGet$mDate() {
        return this.mDate;
    }

    @Override
    public RealmList realmGet$parent_messages_ids() {
        return parent_messages_ids;
    }

    @Override
    public void realmSet$parent_msg(SynergyChatMessage parent_msg) {
        this.parent_msg = parent_msg;
    }

    /**
     * True only when the trail has at least two pairs, which matches getDirectParent: a one-pair
     * trail counts as having no parent.
     */
    public boolean hasParent() {
        return getParentsTrail().size() > 1;
    }

    /**
     * Decodes the flat list two entries at a time into (time, id) pairs and caches them; entries
     * must be in the order setTrail writes them, time first. A null or empty list returns an
     * immutable empty list and leaves the cache alone. Example: [t1, 10, t2, 20] gives (t1,10) and
     * (t2,20).
     */
    public List<ParentPair> getParentsTrail() {
        if(realmGet$parent_messages_ids() == null || realmGet$parent_messages_ids().isEmpty()) return Collections.emptyList();
        if(__trail != null && !__trail.isEmpty()) return __trail;
        __trail = new ArrayList<>();
        for (int i = 0; i < realmGet$parent_messages_ids().size(); i+=2) {
            ParentPair pair = new ParentPair(((RealmString) realmGet$parent_messages_ids().get(i)).getString(), ((RealmString) realmGet$parent_messages_ids().get(i+1)).getString());
            __trail.add(pair);
        }
        return __trail;
    }

    /**
     * Replaces the trail with a fresh list written time then id for each pair, and clears the
     * cache. Depth becomes the pair count minus one, so three pairs give depth 2. An empty trail
     * is ignored, leaving the old trail and depth in place.
     */
    public void setTrail(@NonNull List<ParentPair> trail){
        if(trail.isEmpty()) return;
        this.realmSet$parent_messages_ids(new RealmList<>());
        __trail = null;
        for (ParentPair s : trail) {
            realmGet$parent_messages_ids().add(new RealmString(s.getTime()));
            realmGet$parent_messages_ids().add(new RealmString(s.getId()));
        }
        realmSet$depth(trail.size() - 1);
    }

    /**
     * True when any pair's id equals the given id. Every id in the trail must parse as a long, or
     * Long.parseLong throws.
     */
    public boolean trailContains(long id){
        return Stream.of(getParentsTrail()).filter(parentPair -> Long.parseLong(parentPair.getId())==id).findFirst().isPresent();
    }

    /**
     * Returns the next-to-last pair; for pairs A, B, C it returns B. Returns null when there are
     * fewer than two pairs.
     */
    @Nullable
    public ParentPair getDirectParent(){
        if(getParentsTrail().size()<=1)return null;
        return getParentsTrail().get(getParentsTrail().size()-2);
    }

    /**
     * Computes the display text on first use, when it is null or empty.
     */
    public String getDateToDisplay(){
        if(TextUtils.isEmpty(realmGet$convertedCreationDate()))convertDateCreation();
        return realmGet$convertedCreationDate();
    }

    public int getDepth() {
        return realmGet$depth() == null? 0 : realmGet$depth();
    }

    @Nullable
    public AlsmChatAttachment getAttachment() {
        return realmGet$file();
    }

    /**
     * Resolves the parent id in order: the stored parent_message_id, then the id string of the
     * parent message object. If the result is null or empty, it uses the id of the direct parent
     * in the trail.
     */
    public String getParentMessageId() {
        String id = realmGet$parent_message_id() == null? (realmGet$parent_msg() == null? null : realmGet$parent_msg().getIdString()) : realmGet$parent_message_id();
        return TextUtils.isEmpty(id) && getDirectParent() != null ? getDirectParent().getId() : id;
    }

    @Nullable
    public SynergyChatMessage getParentMessage() {
        return realmGet$parent_msg();
    }

    public void setFileId(String fileId) {
        realmSet$mFileId(fileId);
    }

    public String getFileId() {
        return realmGet$mFileId();
    }

    @Nullable
    public Long getSequenceId() {
        return realmGet$seq_id();
    }

    /**
     * Returns null while actual_dt is empty. Otherwise it returns the value parsed by the last
     * convertDateCreation, which stays null if that method has not run since actual_dt was set.
     */
    @Nullable
    public Date getActualDt() {
        return TextUtils.isEmpty(realmGet$actual_dt()) ? null : _actual_dt;
    }

    @Override
    public String realmGet$actual_dt() {
        return this.actual_dt;
    }

    @Override
    public void realmSet$actual_dt(String actual_dt) {
        this.actual_dt = actual_dt;
    }

    @Override
    public String realmGet$convertedCreationDate() {
        return this.convertedCreationDate;
    }

    @Override
    public void realmSet$convertedCreationDate(String convertedCreationDate) {
        this.convertedCreationDate = convertedCreationDate;
    }

    @Override
    public Integer realmGet$depth() {
        return this.depth;
    }

    @Override
    public void realmSet$depth(Integer depth) {
        this.depth = depth;
    }

    @Override
    public Long realmGet$deviceTimestamp() {
        return this.deviceTimestamp;
    }

    @Override
    public void realmSet$deviceTimestamp(Long deviceTimestamp) {
        this.deviceTimestamp = deviceTimestamp;
    }

    @Override
    public AlsmChatAttachment realmGet$file() {
        return this.file;
    }

    @Override
    public void realmSet$file(AlsmChatAttachment file) {
        this.file = file;
    }

    @Override
    public String realmGet$guid() {
        return this.guid;
    }

    @Override
    public void realmSet$guid(String guid) {
        this.guid = guid;
    }

    @Override
    public boolean realmGet$is_removed() {
        return this.is_removed;
    }

    @Override
    public void realmSet$is_removed(boolean is_removed) {
        this.is_removed = is_removed;
    }

    @Override
    public AlsmUser realmGet$mAuthor() {
        return this.mAuthor;
    }

    @Override
    public void realmSet$mAuthor(AlsmUser mAuthor) {
        this.mAuthor = mAuthor;
    }

    /**
     * Set by convertDateCreation, the copy constructor and the Parcel constructor.
     */
    @Override
    public void realmSet$mDate(Date mDate) {
        this.mDate = mDate;
    }

    @Override
    public void realmSet$mDateCreation(String mDateCreation) {
        this.mDateCreation = mDateCreation;
    }

    @Override
    public String realmGet$mDateModified() {
        return this.mDateModified;
    }

    @Override
    public void realmSet$mDateModified(String mDateModified) {
        this.mDateModified = mDateModified;
    }

    @Override
    public String realmGet$mFileId() {
        return this.mFileId;
    }

    @Override
    public void realmSet$mFileId(String fileId) {
        this.mFileId = fileId;
    }

    @Override
    public long realmGet$mGroupId() {
        return this.mGroupId;
    }

    @Override
    public void realmSet$mGroupId(long mGroupId) {
        this.mGroupId = mGroupId;
    }

    @Override
    public String realmGet$mGroupTitle() {
        return this.mGroupTitle;
    }

    @Override
    public void realmSet$mGroupTitle(String mGroupTitle) {
        this.mGroupTitle = mGroupTitle;
    }

    @Override
    public long realmGet$mId() {
        return this.mId;
    }

    @Override
    public void realmSet$mId(long mId) {
        this.mId = mId;
    }

    @Override
    public String realmGet$mMessage() {
        return this.mMessage;
    }

    @Override
    public void realmSet$mMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    @Override
    public Date realmGet$mModifiedDate() {
        return this.mModifiedDate;
    }

    @Override
    public void realmSet$mModifiedDate(Date mModifiedDate) {
        this.mModifiedDate = mModifiedDate;
    }

    @Override
    public boolean realmGet$mRead() {
        return this.mRead;
    }

    @Override
    public void realmSet$mRead(boolean mRead) {
        this.mRead = mRead;
    }

    @Override
    public String realmGet$parent_message_id() {
        return this.parent_message_id;
    }

    @Override
    public void realmSet$parent_message_id(String parent_message_id) {
        this.parent_message_id = parent_message_id;
    }

    /**
     * Leaves the cached __trail as it is; setTrail clears the cache itself before rebuilding.
     */
    @Override
    public void realmSet$parent_messages_ids(RealmList parent_messages_ids) {
        this.parent_messages_ids = parent_messages_ids;
    }

    @Override
    public SynergyChatMessage realmGet$parent_msg() {
        return this.parent_msg;
    }

    @Override
    public Long realmGet$seq_id() {
        return this.seq_id;
    }

    @Override
    public void realmSet$seq_id(Long seq_id) {
        this.seq_id = seq_id;
    }

    /**
     * Backs getUnreadCount; the copy constructor and the parcel both carry it across.
     */
    @Override
    public int realmGet$unreadCount() {
        return this.unreadCount;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
