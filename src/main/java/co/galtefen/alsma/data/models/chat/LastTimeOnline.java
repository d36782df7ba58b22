/*
 * Persists chat sync progress as a Realm object: nullable timestamps and a sequence id that are
 * plainly read and written, plus two persisted lists, one of per-stream actual dts and one of
 * stream ids whose users changed. Each list has a non-persisted in-memory copy that is built
 * lazily from its Realm list. Writers update the copy and the Realm list together. Per-stream
 * lookups read only the map, so that map must be filled by loadPairsIntoMap or
 * addActualDtForStream first.
 */
package co.galtefen.alsma.data.models.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.factory.StreamUsersActualDtPair;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.Index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastTimeOnline extends RealmObject {
    /**
     * Set to 0 by the constructor and never changed here.
     */
    @Index
    long index;


    @Nullable
    private Long mStreamsLastActualDt;

    @Nullable
    private Long mLastActualDtForUsers;
    @Nullable
    private Long mLastMessageActualDt;
    @Nullable
    private Long mLastSeqId;
    @Nullable
    private Long mLastTimeOnline;
    @Nullable
    private Long mLastTimeOffline;

    @Ignore
    private List<String> __streamsWithUpdatedUsers; //in-memory copy of streamsWithUpdatedUsers
    @Ignore
    private Map<String, Long> __userDiffsActualDt; //stream ids and their last actual dts

    /**
     * A stream id can appear in several pairs, because addActualDtForStream appends on every call
     * and never replaces an entry.
     */
    @Nullable
    private RealmList<StreamUsersActualDtPair> streamsActualDtPairs;

    @Nullable
    private RealmList<RealmString> streamsWithUpdatedUsers;

    public LastTimeOnline() {
        index = 0;
    }

    @Nullable
    public Long getLastActualDt() {
        return mStreamsLastActualDt;
    }

    public void setLastActualDt(@Nullable Long lastActualDt) {
        this.mStreamsLastActualDt = lastActualDt;
    }

    public void setLastMessageActualDt(@Nullable Long lastMessageActualDt) {
        mLastMessageActualDt = lastMessageActualDt;
    }

    @Nullable
    public Long getLastMessageActualDt() {
        return mLastMessageActualDt;
    }


    @Nullable
    public Long getLastSeqId() {
        return mLastSeqId;
    }

    public void setLastSeqId(@Nullable Long lastSeqId) {
        this.mLastSeqId = lastSeqId;
    }


    @Nullable
    public Long getLastTimeOnline() {
        return mLastTimeOnline;
    }

    public void setLastTimeOnline(@Nullable Long lastTimeOnline) {
        this.mLastTimeOnline = lastTimeOnline;
    }

    @Nullable
    public Long getLastTimeOffline() {
        return mLastTimeOffline;
    }

    public void setLastTimeOffline(@Nullable Long lastTimeOffline) {
        this.mLastTimeOffline = lastTimeOffline;
    }

    /**
     * Runs only while the map is null, so pairs persisted after the first load are not read again.
     * Pairs are put in list order, so for one stream the last pair wins: (s1, 5) then (s1, 9)
     * gives s1 → 9.
     */
    public void loadPairsIntoMap() {
        if (__userDiffsActualDt == null) {
            __userDiffsActualDt = new HashMap<>();
            if (CollectionsUtil.isNotEmpty(streamsActualDtPairs)) {
                for (StreamUsersActualDtPair streamUsersActualDtPair : streamsActualDtPairs) {
                    __userDiffsActualDt.put(streamUsersActualDtPair.getmStreamId(), streamUsersActualDtPair.getmActualDt());
                }
            }
        }
    }

    /**
     * Reads the map directly without loading it first; an unknown stream id gives null.
     */
    @Nullable
    public Long getActualDtForStream(String streamId) {
        return __userDiffsActualDt.get(streamId);
    }

    /**
     * Returns the live cached list, so later additions through addStreamId or addStreamIds show up
     * in a list already returned.
     */
    @NonNull
    public List<String> getStreamIdsWithUpdatedUsers() {
        if (__streamsWithUpdatedUsers == null) {
            __streamsWithUpdatedUsers = new ArrayList<>();
            if (streamsWithUpdatedUsers != null) {
                for (RealmString string : streamsWithUpdatedUsers) {
                    __streamsWithUpdatedUsers.add(string.getString());
                }
            }
        }
        return __streamsWithUpdatedUsers;
    }


    /**
     * Ids are not checked for duplicates; each one is appended to both the Realm list and the
     * in-memory copy.
     */
    public void addStreamIds(@NonNull List<String> streamIds) {
        if (streamsWithUpdatedUsers == null) {
            streamsWithUpdatedUsers = new RealmList<>();
        }
        if (__streamsWithUpdatedUsers == null) {
            __streamsWithUpdatedUsers = new ArrayList<>();
        }

        for (int i = 0; i < streamIds.size(); i++) {
            addStreamIdInner(streamIds.get(i));
        }
    }

    public void addStreamId(@NonNull String streamId) {
        if (streamsWithUpdatedUsers == null) {
            streamsWithUpdatedUsers = new RealmList<>();
        }
        if (__streamsWithUpdatedUsers == null) {
            __streamsWithUpdatedUsers = new ArrayList<>();
        }
        addStreamIdInner(streamId);
    }

    /**
     * The map keeps one value per stream, but the persisted list gains a new pair on each call.
     * loadPairsIntoMap later rebuilds the same latest value, because the last pair wins.
     */
    public void addActualDtForStream(String streamId, Long actualDt) {
        if (__userDiffsActualDt == null) {
            __userDiffsActualDt = new HashMap<>();
        }
        __userDiffsActualDt.put(streamId, actualDt);
        if (streamsActualDtPairs == null) {
            streamsActualDtPairs = new RealmList<>();
        }

        StreamUsersActualDtPair streamUsersActualDtPair = new StreamUsersActualDtPair();
        streamUsersActualDtPair.setmActualDt(actualDt);
        streamUsersActualDtPair.setmStreamId(streamId);

        streamsActualDtPairs.add(streamUsersActualDtPair);
    }

    /**
     * Needs both lists to be non-null, which both public callers ensure; writing to both keeps the
     * persisted list and its copy the same length and order.
     */
    private void addStreamIdInner(String streamId) {
        streamsWithUpdatedUsers.add(new RealmString(streamId));
        __streamsWithUpdatedUsers.add(streamId);
    }

    /**
     * Clears only the updated-user stream ids; the per-stream dt pairs and their map are kept.
     */
    public void clearStreamIds() {
        if (__streamsWithUpdatedUsers != null) {
            __streamsWithUpdatedUsers.clear();
        }
        if (streamsWithUpdatedUsers != null) {
            streamsWithUpdatedUsers.clear();
        }
    }

    @Nullable
    public Long getLastActualDtForUsers() {
        return mLastActualDtForUsers;
    }

    public void setLastActualDtForUsers(@Nullable Long lastActualDtForUsers) {
        this.mLastActualDtForUsers = lastActualDtForUsers;
    }
}
