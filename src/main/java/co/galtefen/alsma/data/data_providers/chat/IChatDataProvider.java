/*
 * Declares the chat data operations used by the rest of the app: loading streams, messages and
 * users, changing groups, invites and contacts, and tracking reads. It also covers local state
 * such as offline messages, online timestamps, file download info, stream view state and call
 * history. Calls that complete later return RxJava Observable or Single, and others return values
 * or void directly or hand back annimon Consumers to run as callbacks. Several methods take a
 * DataStrategy chosen by the caller, and it is required non-null wherever it appears.
 */
package co.galtefen.alsma.data.data_providers.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.CallHistory;
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;

import com.annimon.stream.function.Consumer;

import java.util.List;
import java.util.Set;

import kotlin.Pair;

import rx.Observable;
import rx.Single;

@SuppressWarnings("ResultOfMethodCallIgnored")
public interface IChatDataProvider {
    void saveStream(SynergyStream synergyStream);

    /**
     * Unlike the API-side diff, which takes one user id and a timestamp, this takes an app-grid
     * id, the timestamp and a list of ids, and yields users as an Observable.
     */
    Observable<List<AlsmUser>> getUsersDiff(@NonNull String appGridId,
                                            @NonNull Long createdAt,
                                            List<String> ids);

    /**
     * Can emit many pairs over its lifetime, each an Operation with a list of streams.
     */
    Observable<Pair<Operation, List<SynergyStream>>> streamUpdates();

    Single<List<AlsmUser>> getUsersInfo(List<String> userIds, @NonNull DataStrategy strategy);

    Single<CreateChatGroupResponse> createChatGroup(List<String> userIds);

    Single<CreateChatGroupResponse> createChatGroup(List<String> userIds, String name);

    Single<ChatGroupEditResponse> editChatGroup(@NonNull Long streamId, @NonNull String name, @Nullable List<IItemIdentificable> users);

    @Deprecated
    Single<BaseResponse> sendChatMessage(@NonNull SynergyChatMessage message,
                                         @Nullable String messageId,
                                         @Nullable String context);

    Single<Dummy> removeChatMessage(@NonNull SynergyChatMessage message);

    /**
     * Takes the whole stream, while blockInvite and deleteInvite take only a Long stream id.
     */
    Single<Dummy> acceptInvite(@NonNull SynergyStream stream,
                               @NonNull String operationType);

    Single<Dummy> blockInvite(@NonNull Long streamId,
                              @NonNull String operationType);

    Single<Dummy> deleteInvite(@NonNull Long streamId);

    Single<Dummy> deleteContact(@NonNull String userId);

    Single<Dummy> blockContact(@NonNull String userId);

    Single<Dummy> unblockContact(@NonNull String userId);

    /**
     * Primitive ids cannot be null, and the new body must be non-null.
     */
    Single<Dummy> updateMessage(long streamId, long messageId, @NonNull String messageBody);

    /**
     * Adds a DataStrategy to the plain read call; a null message list is allowed.
     */
    Single<BaseResponse> readMessages(@NonNull Long chatStreamId,
                                      @Nullable List<SynergyChatMessage> chatMessages,
                                      DataStrategy strategy);

    /**
     * Returns nothing, so the caller gets no result or error signal from it; ids may be null.
     */
    void readMessagesById(@NonNull Long chatStreamId,
                          @Nullable List<Long> ids);

    Single<Dummy> sendOfflineMessage(OfflineChatMessage offlineChatMessage);

    /**
     * The no-argument form beside the single-message one above; both complete with Dummy only.
     */
    Single<Dummy> sendOfflineMessages();

    /**
     * Adds an optional set of user ids to the filters the API-side unread query takes; every
     * filter except streamId may be null.
     */
    Single<List<SynergyChatMessage>> getFurthermostUnreadMessage(long streamId,
                                                                 @Nullable Set<String> usersIds,
                                                                 @Nullable SynergyStream.StreamFeedType feedType,
                                                                 @Nullable Integer limit);

    /**
     * Returns an int directly rather than a Single, so its value is ready when the call returns.
     */
    int readMessagesForStream(@NonNull Long chatStreamId);

    Single<Dummy> cancelAllUnreadMessages(long streamId);

    Observable<ChatStreamsResponse> getChatGroup(@NonNull String streamId,
                                                 @NonNull DataStrategy strategy);

    Observable<ChatStreamsResponse> getChatGroups(@NonNull GetSynergyStreamsRequest streamsRequest,
                                                  @Nullable Integer messagesCount,
                                                  @NonNull DataStrategy strategy);

    /**
     * Returns a Consumer bound to one stream id, so the result can be passed straight to an
     * annimon Stream or Optional as a callback; the saving happens when the consumer runs.
     */
    Consumer<List<SynergyChatMessage>> saveMessages(long streamId);

    /**
     * Also hands back a Consumer instead of acting at once.
     */
    Consumer<SynergyChatMessage> saveMessage();

    Observable<ChatMessagesResponse> getChatMessages(@NonNull GetChatMessagesRequest request,
                                                     int messagesStore,
                                                     @NonNull DataStrategy strategy);

    void clearStreams();


    Consumer<OfflineChatMessage> saveOfflineMessage();

    void removeOfflineMessage(@NonNull String streamId);

    Single<Dummy> leaveGroup(@NonNull SynergyStream stream);

    /**
     * Each pair has the same Long and List<Long> shape as the arguments of readMessagesById.
     */
    Observable<Pair<Long, List<Long>>> getMessageReadEvents();

    void clearCacheForStream(long streamId);

    Single<Boolean> isContact(@NonNull String userId);

    /**
     * userIds is a single String, not a list.
     */
    void addUpdatedUsersForStream(@NonNull LastTimeOnline lastTimeOnline,
                                  @NonNull String userIds);

    void clearStreamIdsForUpdatedUsers(@NonNull LastTimeOnline lastTimeOnline);

    /**
     * May return null, as may getFileDownloadInfo and getStreamViewState below; callers must
     * handle that case.
     */
    @Nullable
    LastTimeOnline getLastTimeOnlineInfo();

    /**
     * Every timestamp is a boxed Long and may be null on its own, independent of the others.
     */
    void updateLastTimeOnline(@NonNull LastTimeOnline lastTimeOnline,
                              @Nullable Long streamsTimestamp,
                              @Nullable Long groupsTimestamp,
                              @Nullable Long dialogsTimestamp,
                              @Nullable Long publicChannelsTimestamp,
                              @Nullable Long privateChannelsTimestamp,
                              @Nullable Long myDialogsPublicChannelsTimestamp);

    AlsmUser getOldestUpdatedUser();

    /**
     * fileId is a String here but a long in getFileDownloadInfo.
     */
    void cacheAttachmentByFileId(String fileId, String attachmentFileUri);

    void addFileDownloadIdInfo(FileDownloadCacheInfo info);

    @Nullable
    FileDownloadCacheInfo getFileDownloadInfo(long fileId);

    /**
     * Accepts null, unlike the update and clear methods above that require a LastTimeOnline.
     */
    void saveLastTimeOnlineInfo(@Nullable LastTimeOnline lastTimeOnline);

    void saveStreamViewState(@NonNull StreamViewState streamViewState);

    @Nullable
    StreamViewState getStreamViewState(long streamId);

    void removeStreamViewState(long streamId);

    /**
     * Paired with onCallEnded by stream id, while getCallHistory takes no arguments.
     */
    void onCallStarted(long streamId);

    void onCallEnded(long streamId);

    CallHistory getCallHistory();
}
