/*
 * Wraps AlsmApi for chat: each method forwards its arguments to one API call and adjusts only
 * threading and result type, holding no state besides the API reference. Most calls move work to
 * the io scheduler with subscribeOn, and every one delivers its result on the Android main thread
 * with observeOn, so subscribers can touch views directly. Responses callers don't need are
 * replaced with Dummy.INSTANCE. Observable responses from the create, edit, send and read calls
 * are narrowed to Single with toSingle.
 */
package co.galtefen.alsma.data.data_providers.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.data_providers.datastrategy.DataSource;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.StreamTreeTraverseDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.ContactCheckResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.data.response.PersonsDiffResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatApiDataSource implements DataSource {
    /**
     * Taken once from the SDK at construction; every call goes through this instance.
     */
    private final AlsmApi mApi;

    ChatApiDataSource(AlsmSDK sdk) {
        this.mApi = sdk.getApi();
    }

    /**
     * Passes the request object and the optional message count straight through; a null count is
     * forwarded as null.
     */
    Observable<ChatStreamsResponse> getChatGroup(@NonNull GetSynergyStreamsRequest streamsRequest,
                                                 @Nullable Integer messagesCount) {
        return mApi.getChatGroups(streamsRequest, messagesCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches one stream by id through the six-argument getChatGroups overload, with the id in the
     * second position and every other argument null.
     */
    Observable<ChatStreamsResponse> getChatGroup(@NonNull String streamId) {
        return mApi.getChatGroups(null, streamId, null, null, null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same six-argument API call as above, with the caller's filters in the first five positions
     * and the last fixed to null.
     */
    @Deprecated()
    Observable<ChatStreamsResponse> getChatGroups(@Nullable String filterGroups,
                                                  @Nullable String groupsTimestamp,
                                                  @Nullable Integer messageCount,
                                                  @Nullable Integer count,
                                                  @Nullable Boolean withSubscribers) {
        return mApi.getChatGroups(
                filterGroups,
                groupsTimestamp,
                messageCount,
                count,
                withSubscribers,
                null
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Single<List<AlsmUser>> getUsersInfo(List<String> userIds) {
        return mApi.getUsersInfo(userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API takes a list of ids, so the single user id is wrapped in a one-element list;
     * createdAt is passed unchanged.
     */
    Single<PersonsDiffResponse> getUsersDiff(@NonNull String userId, @NonNull Long createdAt) {
        List<String> userIds = new ArrayList<>();
        userIds.add(userId);
        return mApi.getUserIdsDiff(userIds, createdAt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every filter is forwarded in the same order to the API, and any absent nullable one is
     * passed as null.
     */
    Observable<ChatMessagesResponse> getChatMessages(@NonNull Long streamId,
                                                     @Nullable String startDate,
                                                     @Nullable String endDate,
                                                     @Nullable Integer count,
                                                     @Nullable SynergyStream.StreamFeedType feedType,
                                                     @Nullable Long meRead,
                                                     @Nullable StreamTreeTraverseDirection append,
                                                     @Nullable StreamLoadDirection direction,
                                                     @Nullable Long fromId) {
        return mApi.getChatMessages(streamId,
                startDate,
                endDate,
                count,
                feedType,
                meRead,
                append,
                direction,
                fromId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * toSingle requires the API Observable to emit exactly one item; an empty or multi-item result
     * reaches the subscriber as an error.
     */
    Single<CreateChatGroupResponse> createChatGroup(List<String> persons) {
        return mApi.createChatGroup(persons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }

    /**
     * Same as above, with a group name sent along with the member list.
     */
    Single<CreateChatGroupResponse> createChatGroup(List<String> persons, String name) {
        return mApi.createChatGroup(persons, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }

    Single<ChatGroupEditResponse> editChatGroup(@NonNull Long streamId,
                                                @NonNull String name,
                                                @Nullable List<IItemIdentificable> persons) {
        return mApi.editChatGroup(streamId, name, persons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }

    Single<BaseResponse> sendChatMessage(@NonNull SynergyChatMessage message, @Nullable String messageId, @Nullable String context) {
        return mApi.sendChatMessage(message, messageId, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }

    /**
     * The API result is discarded and replaced with Dummy.INSTANCE, so subscribers learn only
     * success or failure; the invite, contact and updateMessage calls below follow the same
     * pattern.
     */
    Single<Dummy> removeChatMessage(@NonNull SynergyChatMessage message) {
        return mApi.removeChatMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    /**
     * The invite id and operationType string go to the API as given; their values are not checked
     * here.
     */
    Single<Dummy> acceptInvite(@NonNull Long invite, @NonNull String operationType) {
        return mApi.acceptInvite(invite, operationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    Single<Dummy> blockInvite(@NonNull Long invite, @NonNull String operationType) {
        return mApi.blockInvite(invite, operationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    Single<Dummy> deleteInvite(@NonNull Long invite) {
        return mApi.deleteInvite(invite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    Single<Dummy> deleteContact(@NonNull String userId) {
        return mApi.deleteContact(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    Single<Dummy> blockContact(@NonNull String userId) {
        return mApi.blockContact(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    Single<Dummy> unblockContact(@NonNull String userId) {
        return mApi.unblockContact(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    /**
     * Takes primitive ids, so null cannot reach this call, unlike the boxed Long parameters
     * elsewhere.
     */
    Single<Dummy> updateMessage(long streamId, long messageId, @NonNull String text) {
        return mApi.updateMessage(streamId, messageId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(o -> Single.just(Dummy.INSTANCE));
    }

    /**
     * A null message list is forwarded as null, and the response is narrowed to a Single with
     * toSingle.
     */
    Single<BaseResponse> readMessages(@NonNull Long streamId, @Nullable List<SynergyChatMessage> chatMessages) {
        return mApi.readMessages(streamId, chatMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle();
    }

    /**
     * This and the three methods below have no subscribeOn, so the request runs on whatever
     * scheduler the API Single or the subscriber supplies; only delivery moves to the main thread.
     */
    Single<BaseResponse> sendMessagesBatch(List<OfflineChatMessage> messages) {
        return mApi.sendMessagesBatch(messages)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Single<List<SynergyChatMessage>> getUnreadMessage(long streamId,
                                                      @Nullable SynergyStream.StreamFeedType feedType,
                                                      @Nullable Integer limit) {
        return mApi.getUnreadMessage(streamId, feedType, limit)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses map rather than flatMap, with the same effect of replacing the response by
     * Dummy.INSTANCE.
     */
    Single<Dummy> leaveGroup(SynergyStream stream) {
        return mApi.leaveGroup(stream)
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> Dummy.INSTANCE);
    }

    /**
     * Reduces the ContactCheckResponse to its isContact value.
     */
    Single<Boolean> isContact(@NonNull String userId) {
        return mApi.isContact(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(ContactCheckResponse::isContact);
    }
}
