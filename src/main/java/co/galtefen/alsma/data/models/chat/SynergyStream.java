/*
 * Models one chat group as the server sends it and as Realm stores it, with raw server texts
 * turned into enums, counts and dates by its getters. Feed type, cache type, participant state and
 * the not-auth code are kept as text or int and mapped on read, falling back to a default when the
 * value is unknown. Date texts are parsed through DateTimeUtils into transient caches that
 * convertDates fills at once or the getters fill on first use. Parcel writing and reading keep one
 * field order, and equality rests on the id alone.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * A chat group (stream): its participants, unread count, running call, the networks it belongs to
 * and how its feed is shown. Stored in Realm; the server's date texts are parsed by convertDates.
 */
public class SynergyStream extends RealmObject implements Parcelable {

    /**
     * How the messages of the group are kept: not at all (always from the server) or as a
     * snapshot.
     */
    public enum CacheType {
        @SerializedName(value = "none", alternate = {"NONE"})
        NONE,
        @SerializedName(value = "snapshot", alternate = {"SNAPSHOT"})
        SNAPSHOT
    }

    /**
     * A group with a user who is not a contact yet: normal, waiting for the other side, or an
     * invitation the current user has not answered.
     */
    public enum NotAuthStatus {
        /**
         * The stored int is not the ordinal: getNotAuthStatus maps 1 to NOT_AUTH and 2 to
         * AUTH_PENDING, so reordering these constants leaves stored values unchanged.
         */
        NORMAL,
        AUTH_PENDING,
        NOT_AUTH
    }

    /**
     * How the messages are shown: one flat feed, a tree of threads, or threads one at a time.
     */
    public enum StreamFeedType {
        /**
         * getStreamFeedType matches the field text against value, not against the serialized
         * names, so value must stay equal to the server's feed_type text.
         */
        @SerializedName(value = "flat", alternate = {"FLAT"})
        FLAT("flat"),
        @SerializedName(value = "structured", alternate = {"STRUCTURED"})
        STRUCTURED("structured"),
        @SerializedName(value = "focused", alternate = {"FOCUSED"})
        FOCUSED("focused");

        private final String value;

        StreamFeedType(String value) {
            this.value = value;
        }

        /**
         * The value the server takes.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Realm keys the group by this id, and equals and hashCode also use it alone.
     */
    @PrimaryKey
    @SerializedName("id")
    private long mId;
    @SerializedName("name")
    private String mName;
    /**
     * Null when the server sends no participants; getParticipants turns that into an empty list.
     */
    @SerializedName("participants")
    private RealmList<AlsmUser> mParticipants;
    /**
     * Zero or less means unknown, and getUsersCount then counts the participants.
     */
    @SerializedName("users_count")
    private int mUsersCount;
    @SerializedName("unread_cnt")
    private int mUnreadCount;
    @SerializedName("media_chat_id")
    private String mMediaChatId;
    @SerializedName("created_by")
    private String mCreatedBy;
    @SerializedName("is_default_private")
    private boolean mDefaultPrivate;
    /**
     * 0: normal, 1: an invitation not answered yet, 2: waiting for the other side.
     */
    @SerializedName("not_auth")
    private int mNotAuth;
    @SerializedName("network_ids")
    private RealmList<String> mNetworkIds;
    /**
     * Kept as raw text and mapped by getStreamFeedType, so an unknown feed type does not fail
     * parsing and reads as FLAT.
     */
    @SerializedName("feed_type")
    private String mFeedType;
    @SerializedName("cache_type")
    private String mCacheType;
    @SerializedName("participant_state")
    private String mParticipantState;
    /**
     * Starts true, so a group whose data lacks the flag stays visible when built through the
     * no-arg constructor.
     */
    @SerializedName("is_allowed_to_see_stream")
    private boolean mIsAllowedToSeeStream = true;
    @SerializedName("has_missed_call")
    private boolean mHasMissedCall;
    @SerializedName("profile_view_id")
    private String mProfileViewId;
    @SerializedName("on_click_view_id")
    private String mOnClickViewId;
    @SerializedName("last_update_dt")
    private String mLastUpdateDT;
    @SerializedName("last_msg")
    private String mLastMsg;
    @SerializedName("last_msg_dt")
    private String mLastMsgDT;
    @SerializedName("last_call_start")
    private String mLastCallStartDT;
    @SerializedName("last_call_end")
    private String mLastCallEndDT;

    /**
     * Transient and ignored by Realm, so these caches are neither stored nor serialized; null
     * means not parsed yet, and getters parse on demand.
     */
    @Ignore
    private transient Date __lastMsgDate;
    @Ignore
    private transient Long __lastCallStart;
    @Ignore
    private transient Long __lastCallEnd;

    public SynergyStream() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one must go at
     * the same place in the other. The date caches are not parcelled and are rebuilt on first use.
     */
    protected SynergyStream(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        List<AlsmUser> participants = in.createTypedArrayList(AlsmUser.CREATOR);
        // A list written as null comes back null, and mParticipants then stays null as before.
        if (participants != null) {
            mParticipants = new RealmList<>();
            mParticipants.addAll(participants);
        }
        mUsersCount = in.readInt();
        mUnreadCount = in.readInt();
        mMediaChatId = in.readString();
        mCreatedBy = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        mDefaultPrivate = in.readByte() != 0;
        mNotAuth = in.readInt();
        List<String> networkIds = in.createStringArrayList();
        if (networkIds != null) {
            mNetworkIds = new RealmList<>();
            mNetworkIds.addAll(networkIds);
        }
        mFeedType = in.readString();
        mCacheType = in.readString();
        mParticipantState = in.readString();
        mIsAllowedToSeeStream = in.readByte() != 0;
        mHasMissedCall = in.readByte() != 0;
        mProfileViewId = in.readString();
        mOnClickViewId = in.readString();
        mLastUpdateDT = in.readString();
        mLastMsg = in.readString();
        mLastMsgDT = in.readString();
        mLastCallStartDT = in.readString();
        mLastCallEndDT = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeTypedList(mParticipants);
        dest.writeInt(mUsersCount);
        dest.writeInt(mUnreadCount);
        dest.writeString(mMediaChatId);
        dest.writeString(mCreatedBy);
        dest.writeByte((byte) (mDefaultPrivate ? 1 : 0));
        dest.writeInt(mNotAuth);
        dest.writeStringList(mNetworkIds);
        dest.writeString(mFeedType);
        dest.writeString(mCacheType);
        dest.writeString(mParticipantState);
        dest.writeByte((byte) (mIsAllowedToSeeStream ? 1 : 0));
        dest.writeByte((byte) (mHasMissedCall ? 1 : 0));
        dest.writeString(mProfileViewId);
        dest.writeString(mOnClickViewId);
        dest.writeString(mLastUpdateDT);
        dest.writeString(mLastMsg);
        dest.writeString(mLastMsgDT);
        dest.writeString(mLastCallStartDT);
        dest.writeString(mLastCallEndDT);
    }

    /**
     * No file descriptors are written, so no flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild a group from a Parcel and to size arrays of groups.
     */
    public static final Creator<SynergyStream> CREATOR = new Creator<SynergyStream>() {
        @Override
        public SynergyStream createFromParcel(Parcel in) {
            return new SynergyStream(in);
        }

        @Override
        public SynergyStream[] newArray(int size) {
            return new SynergyStream[size];
        }
    };

    public long getIdLong() {
        return mId;
    }

    /**
     * The id as decimal text, so mId 42 gives "42".
     */
    public String getId() {
        return Long.toString(mId);
    }

    public String getStringId() {
        return getId();
    }

    public String getName() {
        return mName;
    }

    /**
     * The title shown for the group: its name, or for a group without one the names of the other
     * participants.
     */
    public String getGroupName() {
        // TextUtils.isEmpty treats null and "" alike; with no name and other participants named A
        // and B, the title is "A, B".
        if (!TextUtils.isEmpty(mName)) {
            return mName;
        }
        return getParticipantsNameWithOutMe();
    }

    @NonNull
    public List<AlsmUser> getParticipants() {
        return mParticipants == null ? Collections.emptyList() : mParticipants;
    }

    /**
     * Copies the given items into a new RealmList; null clears the participants.
     */
    public void setParticipants(List<AlsmUser> participants) {
        if (participants == null) {
            mParticipants = null;
        } else {
            mParticipants = new RealmList<>();
            mParticipants.addAll(participants);
        }
    }

    /**
     * The participants other than the signed-in user.
     */
    @NonNull
    public List<AlsmUser> getParticipantsWithOutMe() {
        AlsmSDK sdk = AlsmSDK.getInstance();
        // Without an SDK or a signed-in account nobody is filtered out, and every participant is
        // returned.
        AlsmUser me = sdk == null ? null : sdk.getAccount();
        List<AlsmUser> others = new ArrayList<>();
        for (AlsmUser user : getParticipants()) {
            // Users are matched by numeric id, not by object identity.
            if (me == null || user.getIdLong() != me.getIdLong()) {
                others.add(user);
            }
        }
        return others;
    }

    public int getParticipantsCount() {
        return getParticipants().size();
    }

    /**
     * The number of users in the group; the server's count, else the participants known.
     */
    public int getUsersCount() {
        // With mUsersCount 0 and 3 participants loaded, this gives 3.
        return mUsersCount > 0 ? mUsersCount : getParticipantsCount();
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        // Negative counts clamp to zero, so -2 is stored as 0.
        mUnreadCount = Math.max(unreadCount, 0);
    }

    @Nullable
    public String getMediaChatId() {
        return mMediaChatId;
    }

    public void setMediaChatId(@Nullable String mediaChatId) {
        mMediaChatId = mediaChatId;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    /**
     * The one-to-one group of two users.
     */
    public boolean isDefaultPrivateGroup() {
        return mDefaultPrivate;
    }

    @NonNull
    public NotAuthStatus getNotAuthStatus() {
        // Any other value, such as 0 or an unknown 5, reads as NORMAL.
        switch (mNotAuth) {
            case 1:
                return NotAuthStatus.NOT_AUTH;
            case 2:
                return NotAuthStatus.AUTH_PENDING;
            default:
                return NotAuthStatus.NORMAL;
        }
    }

    /**
     * Inverse of getNotAuthStatus, so a status written here reads back unchanged.
     */
    public void setNotAuthStatus(@NonNull NotAuthStatus status) {
        switch (status) {
            case NOT_AUTH:
                mNotAuth = 1;
                break;
            case AUTH_PENDING:
                mNotAuth = 2;
                break;
            default:
                mNotAuth = 0;
        }
    }

    @NonNull
    public List<String> getNetworkIds() {
        return mNetworkIds == null ? Collections.emptyList() : mNetworkIds;
    }

    /**
     * The feed type the server set, FLAT when it set none.
     */
    @NonNull
    public StreamFeedType getStreamFeedType() {
        // Compared case-insensitively, so "Structured" gives STRUCTURED; equalsIgnoreCase(null) is
        // false, so a null or unknown text such as "tree" falls through to FLAT.
        for (StreamFeedType type : StreamFeedType.values()) {
            if (type.getValue().equalsIgnoreCase(mFeedType)) {
                return type;
            }
        }
        return StreamFeedType.FLAT;
    }

    @NonNull
    public CacheType getCacheType() {
        // The constant comes first, so a null mCacheType gives NONE without a
        // NullPointerException; any other text also gives NONE.
        return "snapshot".equalsIgnoreCase(mCacheType) ? CacheType.SNAPSHOT : CacheType.NONE;
    }

    @Nullable
    public ParticipantState getParticipantState() {
        // Matches the enum's name, not its serialized name, ignoring case: "left" gives LEFT and
        // "stream_removed" gives STREAM_REMOVED. Unknown or null text gives null.
        for (ParticipantState state : ParticipantState.values()) {
            if (state.name().equalsIgnoreCase(mParticipantState)) {
                return state;
            }
        }
        return null;
    }

    public boolean isAllowedToSeeStream() {
        return mIsAllowedToSeeStream;
    }

    public void setIsAllowedToSeeStream(boolean allowed) {
        mIsAllowedToSeeStream = allowed;
    }

    public boolean hasMissedCall() {
        return mHasMissedCall;
    }

    public void setHasMissedCall(boolean hasMissedCall) {
        mHasMissedCall = hasMissedCall;
    }

    public String getProfileViewId() {
        return mProfileViewId;
    }

    public void setProfileViewId(String profileViewId) {
        mProfileViewId = profileViewId;
    }

    /**
     * The view that shows the group's details: its own, else the profile view.
     */
    public String getOnClickViewId() {
        // With the on-click id "" and the profile id "p1", this returns "p1".
        return TextUtils.isEmpty(mOnClickViewId) ? mProfileViewId : mOnClickViewId;
    }

    public boolean isInNetwork(String networkId) {
        return getNetworkIds().contains(networkId);
    }

    /**
     * The names of the other participants, joined with ", ".
     */
    public String getParticipantsNameWithOutMe() {
        List<String> names = new ArrayList<>();
        for (AlsmUser user : getParticipantsWithOutMe()) {
            // Participants without a name are skipped, so the joined text has no empty entries
            // between commas.
            if (!TextUtils.isEmpty(user.optName())) {
                names.add(user.optName());
            }
        }
        // With no named participants left, this gives "".
        return TextUtils.join(", ", names);
    }

    /**
     * The users' ids as a JSON array of strings.
     */
    public static JsonArray convertUsersIdsToJson(List<? extends IItemIdentificable> users) {
        JsonArray array = new JsonArray();
        // A null list gives an empty array; ids are added in list order.
        if (users != null) {
            for (IItemIdentificable user : users) {
                array.add(user.getId());
            }
        }
        return array;
    }

    /**
     * Parses the server's date texts (last message, last call) into dates.
     */
    public void convertDates() {
        // Fills all three caches at once; without this call, each getter parses its text on first
        // use.
        __lastMsgDate = toDate(mLastMsgDT);
        __lastCallStart = toTimestamp(mLastCallStartDT);
        __lastCallEnd = toTimestamp(mLastCallEndDT);
    }

    @Nullable
    public Date getLastMsgDate() {
        // A null result is never cached as known, so an empty date text is parsed again on each
        // call and keeps giving null.
        if (__lastMsgDate == null) {
            __lastMsgDate = toDate(mLastMsgDT);
        }
        return __lastMsgDate;
    }

    /**
     * The last message's date as the server writes it.
     */
    public void setLastMsgDate(@Nullable String date) {
        // Updates the text and the cache together, so getLastMsgDate agrees with the text that is
        // stored and parcelled.
        mLastMsgDT = date;
        __lastMsgDate = toDate(date);
    }

    @Nullable
    public String getLastMsg() {
        return mLastMsg;
    }

    public void setLastMsg(@Nullable String lastMsg) {
        mLastMsg = lastMsg;
    }

    /**
     * When the group last changed, in milliseconds (0 when unknown).
     */
    public long getUpdatedTime() {
        // Not cached: the text is parsed on every call, so setLastUpdateTime needs no cache reset.
        return TextUtils.isEmpty(mLastUpdateDT) ? 0 : DateTimeUtils.stringToTimestamp(mLastUpdateDT);
    }

    public void setLastUpdateTime(@Nullable String date) {
        mLastUpdateDT = date;
    }

    /**
     * When the group's last call started, in milliseconds (null when unknown).
     */
    @Nullable
    public Long getLastCallStart() {
        // Same lazy parse as getLastMsgDate; an empty text gives null again on each call.
        if (__lastCallStart == null) {
            __lastCallStart = toTimestamp(mLastCallStartDT);
        }
        return __lastCallStart;
    }

    /**
     * When the group's last call ended, in milliseconds (null when unknown).
     */
    @Nullable
    public Long getLastCallEnd() {
        if (__lastCallEnd == null) {
            __lastCallEnd = toTimestamp(mLastCallEndDT);
        }
        return __lastCallEnd;
    }

    @Nullable
    private static Long toTimestamp(@Nullable String text) {
        // Null or empty text gives null rather than 0, so callers can tell an unknown time from a
        // real one.
        return TextUtils.isEmpty(text) ? null : DateTimeUtils.stringToTimestamp(text);
    }

    @Nullable
    private static Date toDate(@Nullable String text) {
        // Wraps the parsed millisecond timestamp in a Date; null or empty text gives null.
        return TextUtils.isEmpty(text) ? null : new Date(DateTimeUtils.stringToTimestamp(text));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only the id is compared, so two copies of one group with different names or counts are
        // equal.
        return mId == ((SynergyStream) o).mId;
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int by xoring its halves; mId 5 gives 5.
        return (int) (mId ^ (mId >>> 32));
    }
}
