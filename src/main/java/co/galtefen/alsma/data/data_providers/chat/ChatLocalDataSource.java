/*
 * Stores and reads the chat data kept in the default Realm: streams, messages, users, offline
 * (unsent) messages, last-online sync markers, per-stream view state, download cache entries and a
 * call history record. Reactive reads start from getDatabase(), run a query inside flatMap, copy
 * the results out of Realm and, for streams, wrap them in ChatStreamsResponse or
 * ChatMessagesResponse; an empty query becomes a NotInDatabaseException error. Other reads return
 * managed objects directly from the thread's default instance. Writes run in short transactions
 * opened per call, except the overloads that take a Realm, which expect the caller to already hold
 * a write transaction on it.
 */
package co.galtefen.alsma.data.data_providers.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.data_providers.datastrategy.DataSource;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.CallHistory;
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.fragment.chat.event.UpdateChatMessageEvent;
import co.galtefen.alsma.utils.CollectionsUtil;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatLocalDataSource implements DataSource {
    /**
     * Created once in the constructor; after each message save it is handed the open Realm and the
     * stream id, after the save transaction has committed.
     */
    private ChatDatabaseSizeController mChatDatabaseSizeController;

    ChatLocalDataSource() {
        mChatDatabaseSizeController = new ChatDatabaseSizeController();
    }

    Observable<ChatStreamsResponse> getChatGroupObservable(@NonNull String streamId) {
        // Looks up one stream by numeric id; streamId must parse as a long, otherwise Long.valueOf
        // throws NumberFormatException inside the flatMap and the observable errors.
        return getDatabase()
                .flatMap(realm -> {
                    SynergyStream stream = realm.where(SynergyStream.class)
                            .equalTo("mId", Long.valueOf(streamId))
                            .findFirst();
                    if (stream == null) {
                        return Observable.error(new NotInDatabaseException());
                    }
                    // convertDates runs on the detached copy, so it changes only the copy and
                    // needs no write transaction.
                    SynergyStream result = realm.copyFromRealm(stream);
                    result.convertDates();
                    return Observable.just(result);
                })
                .compose(groupToResponse());
    }

    @Nullable
    SynergyStream getSynergyStream(@NonNull String streamId) {
        // Returns a managed object from the thread's cached default instance, which is not closed
        // here, so the stream stays readable on this thread while that instance is open.
        return Realm.getDefaultInstance()
                .where(SynergyStream.class)
                .equalTo("mId", Long.valueOf(streamId))
                .findFirst();
    }

    /**
     * Filters by groupId, by the mNotAuth flag (true maps to 1, false to 0) and, if networkId is
     * non-empty, by membership of networkId in each stream's network ids. For example, with
     * networkId "4", a stream whose ids are ["2","4"] is kept and one with ["3"] is dropped. The
     * emitted list holds detached copies.
     */
    Observable<ChatStreamsResponse> getChatGroups(@Nullable String search, @Nullable String groupId, @Nullable Integer limit, @Nullable Integer offset, @Nullable Boolean notAuthChat, @Nullable String networkId) {
        return getDatabase()
                .flatMap(realm -> {
                    RealmQuery query = realm.where(SynergyStream.class);
                    if (groupId != null) {
                        query.equalTo("mId", Long.valueOf(groupId));
                    }
                    if (notAuthChat != null) {
                        query.equalTo("mNotAuth", notAuthChat ? 1 : 0);
                    }
                    List<SynergyStream> result;
                    // Without a group id, results are sorted by mLastUpdateDT in ascending order,
                    // the default for findAllSorted; a single-id lookup needs no ordering.
                    if (groupId == null) {
                        result = query.findAllSorted("mLastUpdateDT");
                    } else {
                        result = query.findAll();
                    }
                    // Only an empty query result raises NotInDatabaseException; if the network
                    // filter removes every stream, an empty list is still emitted.
                    if (result.isEmpty()) {
                        return Observable.error(new NotInDatabaseException());
                    }
                    List<SynergyStream> filteredResult = new ArrayList<>();
                    for (SynergyStream stream : result) {
                        if (!TextUtils.isEmpty(networkId)) {
                            for (String stringId : stream.getNetworkIds()) {
                                if (stringId.equals(networkId)) {
                                    filteredResult.add(realm.copyFromRealm(stream));
                                    filteredResult.get(filteredResult.size() - 1).convertDates();
                                    // The break keeps a stream from being added twice when its
                                    // network id list contains networkId more than once.
                                    break;
                                }
                            }
                        } else {
                            filteredResult.add(realm.copyFromRealm(stream));
                            filteredResult.get((filteredResult).size() - 1).convertDates();
                        }
                    }
                    return Observable.just(filteredResult);
                })
                .compose(groupsToResponse());
    }

    Observable<ChatStreamsResponse> getChatGroups(@Nullable String search, @Nullable String groupId, @Nullable Integer limit, @Nullable Integer offset, @Nullable String networkId) {
        // Passes null for notAuthChat, so streams are not filtered by the mNotAuth flag.
        return getChatGroups(search, groupId, limit, offset, null, networkId);
    }

    void saveLastTimeOnlineInfo(@NonNull LastTimeOnline lastTimeOnline) {
        performActionInTransaction(realm -> realm.insertOrUpdate(lastTimeOnline));
    }

    void deleteLastTimeOnlineInfo() {
        performActionInTransaction(realm -> realm.delete(LastTimeOnline.class));
    }

    void updateLastTimeOnline(@NonNull LastTimeOnline lastTimeOnline, @Nullable Long newActualDt, @Nullable Long lastSeqId, @Nullable Long lastOnlineTime, @Nullable Long lastTimeOffline, @Nullable Long lastActualDtForUsers, @Nullable Long lastMessageActualDt) {
        // The passed object must be managed and read on this thread; its setters are then allowed
        // because they run inside the transaction.
        performActionInTransaction(realm -> {
            lastTimeOnline.setLastActualDt(newActualDt);
            lastTimeOnline.setLastSeqId(lastSeqId);
            lastTimeOnline.setLastTimeOffline(lastTimeOffline);
            lastTimeOnline.setLastTimeOnline(lastOnlineTime);
            lastTimeOnline.setLastActualDtForUsers(lastActualDtForUsers);
            lastTimeOnline.setLastMessageActualDt(lastMessageActualDt);
        });
    }

    @Nullable
    LastTimeOnline getLastTimeOnline() {
        // Returns the first stored record, treating LastTimeOnline as a single-row table.
        LastTimeOnline onlineInfo = Realm.getDefaultInstance()
                .where(LastTimeOnline.class)
                .findFirst();
        if (onlineInfo != null) {
            // Runs inside a write transaction so any change loadPairsIntoMap makes to the managed
            // object is permitted.
            performActionInTransaction(realm -> onlineInfo.loadPairsIntoMap());
        }
        return onlineInfo;
    }

    void performActionInTransaction(Action1<Realm> action) {
        // On one thread, getDefaultInstance hands back the cached instance and close only lowers
        // its reference count. That is why actions here can modify managed objects read earlier on
        // the same thread through getDefaultInstance.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(action::call);
        }
    }

    Single<List<AlsmUser>> getAllUsers() {
        return getDatabase()
                .flatMap(realm -> {
                    // With no stored users the observable completes empty, and RxJava's toSingle
                    // turns that into a NoSuchElementException error rather than an empty list.
                    RealmResults<AlsmUser> realmResults = realm.where(AlsmUser.class).findAll();
                    if (realmResults.isEmpty()) {
                        return Observable.empty();
                    } else {
                        return Observable.just(realm.copyFromRealm(realmResults));
                    }
                })
                .toSingle();
    }

    @Nullable
    AlsmUser getOldestUser() {
        // Only users with a non-null mUpdatedDt are considered; sorted descending, index 0 is the
        // user with the greatest mUpdatedDt.
        List<AlsmUser> result = Realm.getDefaultInstance()
                .where(AlsmUser.class)
                .notEqualTo("mUpdatedDt", (String)null)
                .findAllSorted("mUpdatedDt", Sort.DESCENDING);
        AlsmUser user = null;
        if (CollectionsUtil.isNotEmpty(result)) {
            user = result.get(0);
        }
        if (user != null) {
            // The detached copy lets convertDt change fields without a write transaction.
            AlsmUser detachedUser = Realm.getDefaultInstance().copyFromRealm(user);
            detachedUser.convertDt();
            return detachedUser;
        } else {
            return null;
        }
    }

    void updateActualDtForStreamDiff(LastTimeOnline lastTimeOnline, String streamId, Long lastSyncDT) {
        // Same pattern as updateLastTimeOnline: lastTimeOnline must be a managed object from this
        // thread so addActualDtForStream may write to it.
        performActionInTransaction(realm -> lastTimeOnline.addActualDtForStream(streamId, lastSyncDT));
    }

    Single<List<AlsmUser>> getUsersInfo(List<String> userIds) {
        // A null or empty id list short-circuits to an empty list without touching the database.
        if (userIds == null || userIds.isEmpty()) {
            return Single.just(Collections.emptyList());

        } else {
            return getDatabase()
                    .flatMap(realm -> {
                        // Ids must be numeric strings; each is parsed with Long.valueOf and copied
                        // into the array used by the in() query.
                        Long[] ids = new Long[userIds.size()];
                        Stream.of(userIds)
                                .map(Long::valueOf)
                                .collect(ArrayList::new, ArrayList::add)
                                .toArray(ids);
                        List<AlsmUser> result = realm.where(AlsmUser.class)
                                .in("mId", ids)
                                .notEqualTo("mAvaLine", (String)null)
                                .findAll();
                        // Users without an avatar line are excluded, and any count mismatch fails
                        // the whole lookup. For example, ids ["5","7"] with only user 5 stored
                        // (with mAvaLine) gives 1 ≠ 2, so NotInDatabaseException is raised and the
                        // caller must fetch the users elsewhere. Duplicate ids in the input also
                        // cause a mismatch.
                        if (result.isEmpty() || (userIds.size() != result.size())) {
                            return Observable.error(new NotInDatabaseException());
                        }
                        return Observable.just(realm.copyFromRealm(result));
                    })
                    .toSingle();
        }
    }

    Observable<ChatMessagesResponse> getChatMessages(@NonNull Long groupId) {
        return getDatabase()
                .flatMap(realm -> {
                    // Messages come back oldest first by mDate and are copied out before
                    // convertDateCreation changes them.
                    List<SynergyChatMessage> result = realm.where(SynergyChatMessage.class)
                            .equalTo("mGroupId", groupId)
                            .findAllSorted("mDate", Sort.ASCENDING);
                    if (result.isEmpty()) {
                        return Observable.error(new NotInDatabaseException());
                    }
                    return Observable.just(realm.copyFromRealm(result));
                })
                .doOnNext(result -> Stream.of(result).forEach(SynergyChatMessage::convertDateCreation))
                .flatMap(result -> {
                    ChatMessagesResponse response = new ChatMessagesResponse();
                    // The response's RealmList is unmanaged here and is used only as a plain list
                    // holding the detached copies.
                    response.chatMessages = new RealmList<>();
                    response.chatMessages.addAll(result);
                    return Observable.just(response);
                });
    }

    /**
     * Marks as read only the given messages that also belong to groupId; ids not found in that
     * group are ignored. A null or empty list returns before any transaction is opened.
     */
    void setReadMessages(@NonNull Long groupId, @Nullable List<SynergyChatMessage> messagesId) {
        if (CollectionsUtil.isEmpty(messagesId)) {
            return;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                Long[] ids = new Long[messagesId.size()];
                Stream.of(messagesId)
                        .map(SynergyChatMessage::getId)
                        .collect(ArrayList::new, ArrayList::add)
                        .toArray(ids);
                List<SynergyChatMessage> result = realm1.where(SynergyChatMessage.class)
                        .equalTo("mGroupId", groupId)
                        .in("mId", ids)
                        .findAll();
                Stream.of(result).forEach(md -> md.setRead(true));
            });
        }
    }

    /**
     * Same as setReadMessages but takes the message ids directly instead of extracting them from
     * message objects.
     */
    void setReadMessagesById(@NonNull Long groupId, @Nullable List<Long> messagesIds) {
        if (CollectionsUtil.isEmpty(messagesIds)) {
            return;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                Long[] ids = new Long[messagesIds.size()];
                Stream.of(messagesIds)
                        .collect(ArrayList::new, ArrayList::add)
                        .toArray(ids);
                List<SynergyChatMessage> result = realm1.where(SynergyChatMessage.class)
                        .equalTo("mGroupId", groupId)
                        .in("mId", ids)
                        .findAll();
                Stream.of(result).forEach(smd -> smd.setRead(true));
            });
        }
    }

    @Nullable
    Integer setReadMessagesForStream(@NonNull Long groupId) {
        Integer count = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            // The unread messages are queried before the transaction, and the count returned is
            // their number at that moment. For example, with 3 unread messages in the stream, all
            // 3 are marked read and 3 is returned.
            List<SynergyChatMessage> result = realm.where(SynergyChatMessage.class)
                    .equalTo("mGroupId", groupId)
                    .equalTo("mRead", false)
                    .findAll();
            final int size = result.size();
            count = size;
            realm.executeTransaction(realm1 -> {
                for (SynergyChatMessage message : result) {
                    message.setRead(true);
                }
            });
        }
        return count;
    }


    private Observable<Realm> getDatabase() {
        // The default instance is opened right away on the calling thread, not at subscription.
        // The value is delivered on the main thread, where the callers' flatMap lambdas run their
        // queries.
        return Observable.just(Realm.getDefaultInstance())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable.Transformer<SynergyStream, ChatStreamsResponse> groupToResponse() {
        // Wraps one stream in a single-element response; unlike groupsToResponse, isFromApi is
        // left at its default.
        return observable -> observable.map(result -> {
            ChatStreamsResponse response = new ChatStreamsResponse();
            response.streams = new ArrayList<>();
            response.streams.add(result);
            return response;
        });
    }

    private Observable.Transformer<List<SynergyStream>, ChatStreamsResponse> groupsToResponse() {
        return observable -> observable.map(result -> {
            ChatStreamsResponse response = new ChatStreamsResponse();
            // Marks the response as coming from local storage, so consumers can tell it apart from
            // API responses.
            response.isFromApi = false;
            response.streams = new ArrayList<>();
            response.streams.addAll(result);
            return response;
        });
    }

    List<OfflineChatMessage> getOfflineMessages() {
        // Returns live managed results from the thread's default instance, which stays open after
        // this returns.
        return Realm.getDefaultInstance()
                .where(OfflineChatMessage.class)
                .findAll();
    }

    /**
     * Returns a consumer bound to streamId; each call saves or overwrites the messages by primary
     * key, then lets the size controller inspect that stream.
     */
    Consumer<List<SynergyChatMessage>> saveMessages(long streamId) {
        return messages -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(messages));
                // Runs after executeTransaction has committed, so the controller sees the newly
                // saved messages through the still-open realm.
                mChatDatabaseSizeController.checkMessages(realm, streamId);
            }
        };
    }

    Consumer<SynergyChatMessage> saveMessage() {
        return message -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    SynergyChatMessage chatMessage = realm1.copyToRealmOrUpdate(message);
                });
                // The stream id comes from the message's own group id rather than from a
                // parameter.
                mChatDatabaseSizeController.checkMessages(realm, message.getGroupId());
            }
        };
    }

    Consumer<List<AlsmUser>> saveUsers(@NonNull Realm realm) {
        // Does not open a transaction; the caller must invoke the consumer while realm is in a
        // write transaction, as Realm requires for copyToRealmOrUpdate.
        return result -> realm.copyToRealmOrUpdate(result);
    }


    Consumer<OfflineChatMessage> saveOfflineMessage() {
        return message -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    OfflineChatMessage offlineMessage = realm1.copyToRealmOrUpdate(message);
                });
            }
        };
    }

    void deleteOfflineMessages(List<OfflineChatMessage> notDeletedMessages) {
        // Ids are collected into a String array because offline messages use string primary keys.
        String[] ids = new String[notDeletedMessages.size()];
        Stream.of(notDeletedMessages)
                .map(OfflineChatMessage::getId)
                .collect(ArrayList::new, ArrayList::add)
                .toArray(ids);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.where(OfflineChatMessage.class)
                    .in("mId", ids)
                    .findAll()
                    .deleteAllFromRealm());
        }
    }

    /**
     * With deleteAll false, messages whose mId is 0 are kept. For example, a stream holding
     * messages with ids 0, 12 and 15 keeps only the message with id 0.
     */
    void deleteMessagesForStream(long streamId, boolean deleteAll) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                RealmQuery<SynergyChatMessage> query = realm1.where(SynergyChatMessage.class)
                        .equalTo("mGroupId", streamId);
                if (!deleteAll) {
                    query.notEqualTo("mId", 0L);
                }
                query.findAll()
                        .deleteAllFromRealm();
            });
        }
    }

    void saveStreamViewState(@NonNull StreamViewState state) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(state));
        }
    }

    List<SynergyStream> getAllStreams() {
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(SynergyStream.class).findAll());
    }

    @Nullable
    StreamViewState getStreamViewState(long streamId) {
        // Returns the managed view state for the stream, or null, from the thread's open default
        // instance.
        return Realm.getDefaultInstance()
                .where(StreamViewState.class)
                .equalTo("mStreamId", streamId)
                .findFirst();
    }

    void removeStreamViewState(long streamId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                StreamViewState state = realm1.where(StreamViewState.class)
                        .equalTo("mStreamId", streamId)
                        .findFirst();
                if (state != null) {
                    state.deleteFromRealm();
                }
            });
        }
    }

    void addFileDownloadIdInfo(FileDownloadCacheInfo info) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(info));
        }
    }

    void cacheAttachmentByRemoteUrl(String remoteUrl, String localUrl) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // The attachment is matched by its file_id field equal to remoteUrl; if none
                // exists, nothing is written and no event is posted.
                AlsmChatAttachment attachment = realm1.where(AlsmChatAttachment.class)
                        .equalTo("file_id", remoteUrl)
                        .findFirst();
                if (attachment != null) {
                    attachment.setCachedPath(localUrl);
                    realm1.insertOrUpdate(attachment);
                    // Finds the first message whose linked file has that file_id, through a link
                    // query on file.file_id.
                    SynergyChatMessage msg = realm1.where(SynergyChatMessage.class)
                            .equalTo("file.file_id", remoteUrl)
                            .findFirst();
                    if (msg != null) {
                        // The event is posted while the transaction is still open and carries the
                        // managed message object.
                        EventBus.getDefault().post(new UpdateChatMessageEvent(msg));
                    }
                }
            });
        }
    }

    /**
     * An empty list returns early. Otherwise the caller must hold a write transaction on realm.
     */
    void saveStreams(@NonNull Realm realm, @NonNull List<SynergyStream> streams) {
        if (streams.isEmpty()) {
            return;
        }
        realm.insertOrUpdate(streams);
    }

    void saveStream(@NonNull Realm realm, @NonNull SynergyStream stream) {
        // Requires the caller's open write transaction on realm, unlike the one-argument overload,
        // which opens its own.
        realm.insertOrUpdate(stream);
    }

    void saveStream(@NonNull SynergyStream stream) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(stream));
        }
    }

    @Nullable
    FileDownloadCacheInfo getFileDownloadInfo(long id) {
        // Looks up a cache entry by download id and returns the managed object, or null when none
        // is stored.
        return Realm.getDefaultInstance()
                .where(FileDownloadCacheInfo.class)
                .equalTo("downloadId", id)
                .findFirst();
    }

    void removeOfflineMessage(@NonNull String messageId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                // Does not remove the record; it flags the wrapped message as deleted and leaves
                // the offline entry in place.
                OfflineChatMessage offlineChatMessage = realm1.where(OfflineChatMessage.class)
                        .equalTo("mId", messageId)
                        .findFirst();
                if (offlineChatMessage != null) {
                    offlineChatMessage.getMessage().setDeleted(true);
                }
            });
        }
    }

    /**
     * Marks every message in the stream as read regardless of its current state and, unlike
     * setReadMessagesForStream, returns no count.
     */
    void markAllMessagesAsReadForStream(long streamId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                List<SynergyChatMessage> messages = realm1.where(SynergyChatMessage.class)
                        .equalTo("mGroupId", streamId)
                        .findAll();
                if (messages.isEmpty()) {
                    return;
                }
                for (int i = 0; i < messages.size(); i++) {
                    messages.get(i).setRead(true);
                }
            });
        }
    }

    void removeStream(long streamId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                SynergyStream stream = realm1.where(SynergyStream.class)
                        .equalTo("mId", streamId)
                        .findFirst();

                if (stream != null) {
                    stream.deleteFromRealm();
                }
            });
        }
    }

    void clearStreams(@NonNull Realm realm) {
        // Deletes every stream; the caller must hold a write transaction on realm.
        realm.where(SynergyStream.class)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Same deletion as clearStreams(Realm), but opens and commits its own transaction.
     */
    void clearStreams() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> {
                realm1.where(SynergyStream.class)
                        .findAll()
                        .deleteAllFromRealm();
            });
        }
    }

    void removeStreams(@NonNull List<SynergyStream> streams) {
        performActionInTransaction(realm1 -> {
            // Ids come from getIdLong on each stream, and an empty list skips the query entirely.
            Long[] ids = new Long[streams.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = streams.get(i).getIdLong();
            }
            if (ids.length > 0) {
                realm1.where(SynergyStream.class)
                        .in("mId", ids)
                        .findAll()
                        .deleteAllFromRealm();
            }
        });
    }

    void onCallStarted(long streamId, long networkId) {
        // The history object is read before the transaction and modified inside it, which works
        // because both use the same cached instance on this thread.
        CallHistory callHistory = getCallHistory();
        performActionInTransaction(realm -> callHistory.callStarted(streamId, networkId));
    }

    void onCallEnded(long streamId, long networkId) {
        CallHistory callHistory = getCallHistory();
        performActionInTransaction(realm -> callHistory.callEnded(streamId, networkId));
    }

    CallHistory getCallHistory() {
        // CallHistory is treated as a single record: findFirst returns the only one, and one is
        // created when none exists.
        CallHistory history = Realm.getDefaultInstance()
                .where(CallHistory.class)
                .findFirst();
        if (history == null) {
            // Create the single call history record on first access, then read it back
            performActionInTransaction(realm -> {
                CallHistory callHistory = realm.createObject(CallHistory.class);
            });
            // The recursive call reads the record just committed, so the returned object is
            // managed and found by the same query.
            history = getCallHistory();
        }
        return history;
    }

}
