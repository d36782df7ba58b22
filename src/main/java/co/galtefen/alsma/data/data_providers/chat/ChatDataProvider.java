/*
 * Chat data layer that sits between a remote chat API source and a Realm-backed local store,
 * picking the source per call from a DataStrategy. Reads of streams, users and messages come from
 * the cache, the network, the cache with a network fallback, or the cache followed by the network.
 * Network results are enriched with fetched users, filtered, saved in transactions and announced
 * through subjects. After network fetches it updates a stored LastTimeOnline record of sync
 * markers. It also sends offline messages in batches while tracking the in-flight ones in memory,
 * and sets missed-call flags from the local call history.
 */
package co.galtefen.alsma.data.data_providers.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.Call;
import co.galtefen.alsma.data.models.chat.CallHistory;
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.ParticipantState;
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
import co.galtefen.alsma.data.response.PersonsDiffResponse;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.HtmlParser.ChatHtmlParser;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;
import co.galtefen.alsma.utils.rx.RxCombine;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Implements IChatDataProvider over two injected sources. Two publish subjects let other parts of
 * the app observe stream changes and local read events without polling the store.
 */
@SuppressWarnings("WeakerAccess")
public class ChatDataProvider implements IChatDataProvider {
    /**
     * Remote source. It is filled by component.inject in the constructor and is null until then.
     */
    @Inject
    ChatApiDataSource mApi;
    /**
     * Local store. Every cache read, write and transaction in this class goes through it.
     */
    @Inject ChatLocalDataSource mLocalDb;

    /**
     * Chooses, per stream, how messages fetched from the API are written to the cache. Only
     * withMessagesCacheStrategy uses it.
     */
    private final MessagesStrategyProvider mMessagesCacheStrategyProvider = new MessagesStrategyProvider();
    /**
     * Emits ADD_UPDATE or REMOVE together with the affected streams. A PublishSubject does not
     * replay, so only subscribers attached at the moment of emission see an event.
     */
    private final PublishSubject<Pair<Operation, List<SynergyStream>>> mStreamsSubject;
    /**
     * Carries (streamId, message ids) pairs. Only readMessagesById emits on it.
     */
    private final PublishSubject<Pair<Long, List<Long>>> mMessagesReadSubject;
    /**
     * Offline messages whose batch send is in progress. Entries are added when a batch is
     * subscribed and removed by id when it completes or fails.
     */
    private final List<OfflineChatMessage> mOfflineMessagesQue = new ArrayList<>();

    /**
     * Shared parser that every fetched or cached message passes through parseMessageHtml. It is
     * built with a null argument.
     */
    private IHtmlParser mHtmlParser;

    /**
     * Builds the Dagger component from the SDK instance and injects the two sources before
     * anything else runs.
     */
    public ChatDataProvider(AlsmSDK instance) {
        ChatComponentDI component = DaggerChatComponentDI.builder()
                .chatModuleDI(new ChatModuleDI(instance))
                .build();

        // Must run before any method touches mApi or mLocalDb, because both are field-injected
        // here.
        component.inject(this);

        mHtmlParser = new ChatHtmlParser(null);
        mStreamsSubject = PublishSubject.create();
        mMessagesReadSubject = PublishSubject.create();
    }

    /**
     * Resolves one stream by strategy. NETWORK_ONLY calls the API. CACHE_ONLY reads the store and
     * turns a missing entry into an empty stream. CACHE_WITH_NETWORK_FALLBACK reads the store and
     * goes to the API only on NotInDatabaseException. Any other strategy emits the cached value
     * first and then the network one.
     */
    @Override
    public Observable<ChatStreamsResponse> getChatGroup(@NonNull String streamId, @NonNull DataStrategy strategy) {
        if(strategy == DataStrategy.NETWORK_ONLY) {
            return provideStreamApiObservable(streamId);
        }

        if(strategy == DataStrategy.CACHE_ONLY) {
            // отдаем просто заипсанное в базу
            final Observable<ChatStreamsResponse> catchObs = mLocalDb.getChatGroupObservable(streamId)
                    .compose(emptyOnNotInDatabase())
                    .doOnNext(this::setMissedCalls);
            return catchObs;
        }

        // setMissedCalls sits before onErrorResumeNext, so it only sees cached values. The API
        // branch sets the flags itself inside provideStreamApiObservable.
        if(strategy == DataStrategy.CACHE_WITH_NETWORK_FALLBACK) {
            final Observable<ChatStreamsResponse> availableToFetchObs = mLocalDb.getChatGroupObservable(streamId)
                    .doOnNext(this::setMissedCalls)
                    .onErrorResumeNext(e -> {
                        if (e instanceof NotInDatabaseException) {
                            return provideStreamApiObservable(streamId);
                        }
                        // Errors other than a cache miss are passed on unchanged, so real store
                        // failures never trigger a network request.
                        return Observable.error(e);
                    });
            return availableToFetchObs;
        }

        // суем сперва записанное, потом то что вернул апи
        final Observable<ChatStreamsResponse> catchObs = mLocalDb.getChatGroupObservable(streamId)
                .compose(emptyOnNotInDatabase())
                .doOnNext(this::setMissedCalls);
        // concat subscribes to the API observable only after the cache observable completes. A
        // missing cache entry completes at once through emptyOnNotInDatabase, so the network
        // request still runs.
        return Observable.concat(catchObs, provideStreamApiObservable(streamId));
    }

    /**
     * Lists streams page by page. A non-null search query always goes to the network, even under
     * CACHE_ONLY, because the cache queries here pass null in the first argument position. The
     * other branches follow the same pattern as getChatGroup.
     */
    @Override
    public Observable<ChatStreamsResponse> getChatGroups(@NonNull GetSynergyStreamsRequest request,
                                                         @Nullable Integer offset,
                                                         @NonNull DataStrategy strategy) {
        if(request.getSearchQuery() != null || strategy == DataStrategy.NETWORK_ONLY) {
            return provideStreamsApiObservable(request, offset, strategy);
        }

        if(strategy == DataStrategy.CACHE_ONLY) {
            // отдаем просто закешированное
            final Observable<ChatStreamsResponse> catchObs = mLocalDb.getChatGroups(
                    null,
                    request.getGroupId(),
                    offset,
                    request.getItemsPerPage(),
                    request.getNotAuth(),
                    request.getNetworkIdQuery()
            ).compose(emptyOnNotInDatabase())
                    .doOnNext(this::setMissedCalls);
            return catchObs;
        }

        // On a cache miss the request goes to the network with the same strategy value. That
        // matters later, because a first page then clears the cached stream list before saving.
        if(strategy == DataStrategy.CACHE_WITH_NETWORK_FALLBACK) {
            // если в базе ничего нет, то еще и запрашиваем
            final Observable<ChatStreamsResponse> availableToFetchObs = mLocalDb.getChatGroups(
                        null,
                        request.getGroupId(),
                        offset,
                        request.getItemsPerPage(),
                        request.getNotAuth(),
                        request.getNetworkIdQuery()
            )
                    .doOnNext(this::setMissedCalls)
                    .onErrorResumeNext(e -> {
                        if (e instanceof NotInDatabaseException) {
                            Timber.e("No groups in DB");
                            return provideStreamsApiObservable(request, offset, strategy);
                        }
                        return Observable.error(e);
                    });
            return availableToFetchObs;
        }

        // суем сперва то что есть в базе
        // потом то что вернул апи
        final Observable<ChatStreamsResponse> catchObs = mLocalDb.getChatGroups(
                null,
                request.getGroupId(),
                offset,
                request.getItemsPerPage(),
                request.getNotAuth(),
                request.getNetworkIdQuery()
        ).doOnNext(this::setMissedCalls)
                .compose(emptyOnNotInDatabase());
        // The cached page comes first, then the network page. A cache miss yields only the network
        // page.
        return Observable.concat(
                catchObs,
                provideStreamsApiObservable(request, offset, strategy)
        );
    }

    /**
     * Fetches one stream. The pipeline fetches the participants' users, switches to the main
     * thread and replaces participants with those users. It then parses times, saves the streams
     * in a transaction, broadcasts ADD_UPDATE, advances LastTimeOnline, sets missed-call flags and
     * unwraps the pair. Unlike the list path, the fetched users are not written to the store here.
     */
    private Observable<ChatStreamsResponse> provideStreamApiObservable(@NonNull String streamId) {
        return mApi.getChatGroup(streamId)
                //одтягиваем юзеров
                .compose(withUserFetching())
                .observeOn(AndroidSchedulers.mainThread())
                // перепаковываем в стримы
                .compose(updateStreamsWithUsers())
                // и сейвим это дело
                .doOnNext(it -> {
                    it.getC1().parseTime();
                    mLocalDb.performActionInTransaction(db -> {
                        mLocalDb.saveStreams(db, it.getC1().streams);
                    });
                    // The broadcast comes after the transaction, so subscribers that read the
                    // store on the event find the saved streams.
                    notifyAddOrUpdateStreams(it.getC1().streams);
                })
                .doOnNext(it -> {
                    final Long newLastUpdate = it.getC1().getLastActualDt();
                    final LastTimeOnline lastTimeOnlineInfo = getLastTimeOnlineInfo();

                    // With no stored record, a new one is saved carrying only lastActualDt.
                    // Otherwise only the actual dt changes and every other field is passed back as
                    // it was.
                    if (lastTimeOnlineInfo == null) {
                        final LastTimeOnline newInfo = new LastTimeOnline();
                        newInfo.setLastActualDt(newLastUpdate);
                        saveLastTimeOnlineInfo(newInfo);
                    } else {
                        updateLastTimeOnline(
                                lastTimeOnlineInfo,
                                newLastUpdate,
                                lastTimeOnlineInfo.getLastSeqId(),
                                lastTimeOnlineInfo.getLastTimeOnline(),
                                lastTimeOnlineInfo.getLastTimeOffline(),
                                lastTimeOnlineInfo.getLastActualDtForUsers(),
                                lastTimeOnlineInfo.getLastMessageActualDt()
                        );
                    }
                })
                .doOnNext(it -> setMissedCalls(it.getC1()))
                .map(RxCombine.Combine2::getC1);
    }

    /**
     * Fetches a page of streams. In order it filters by network, fetches users, drops left or
     * removed streams from the cache, and replaces participants with the fetched users. On the
     * main thread it then pushes the unread count, advances LastTimeOnline, saves streams and
     * users in one transaction, broadcasts, and sets missed-call flags.
     */
    private Observable<ChatStreamsResponse> provideStreamsApiObservable(@NonNull GetSynergyStreamsRequest request,
                                                                        @Nullable Integer offset,
                                                                        @NonNull DataStrategy strategy
    ) {
        return mApi.getChatGroup(request, offset)
                .flatMap( it -> {
                    // при поиске по networkId оставляем только стримы из этой сети
                    final String networkIdQuery = request.getNetworkIdQuery();
                    // With a networkId query, the response list is replaced in place by the
                    // streams that report isInNetwork for that id. Users are then fetched only for
                    // those streams.
                    if (networkIdQuery != null) {
                        final List<SynergyStream> streams = new ArrayList<>();
                        for (SynergyStream s : it.streams) {
                            if (s.isInNetwork(networkIdQuery)) {
                                streams.add(s);
                            }
                        }
                        it.streams = streams;
                        return Observable.just(it);
                    }

                    return Observable.just(it);
                })
                //одтягиваем юзеров
                .compose(withUserFetching())
                // удаляем из кеша покинутые и удаленные стримы
                .compose(removeOldStreams(request))
                // перепаковываем в стримы
                .compose(updateStreamsWithUsers())
                .observeOn(AndroidSchedulers.mainThread())
                // и делаем разные страхующие действия
                .doOnNext(it -> {
                    it.getC1().parseTime();
                    Integer itemsPerPage = request.getItemsPerPage();
                    // Only a page size of 1 or less updates the SDK-wide unread count, taken from
                    // unreadCnt. A null page size or a page of 20 leaves it untouched.
                    if (itemsPerPage != null && itemsPerPage <= 1 ) {
                        AlsmSDK.getInstance().setUnreadMessagesCount().call(it.getC1().unreadCnt);
                    }
                })
                .doOnNext(it -> {
                    // Same LastTimeOnline handling as the single-stream path: only lastActualDt
                    // moves forward.
                    final Long newLastUpdate = it.getC1().getLastActualDt();
                    final LastTimeOnline lastTimeOnlineInfo = getLastTimeOnlineInfo();

                    if (lastTimeOnlineInfo == null) {
                        final LastTimeOnline newInfo = new LastTimeOnline();
                        newInfo.setLastActualDt(newLastUpdate);
                        saveLastTimeOnlineInfo(newInfo);
                    } else {
                        updateLastTimeOnline(
                                lastTimeOnlineInfo,
                                newLastUpdate,
                                lastTimeOnlineInfo.getLastSeqId(),
                                lastTimeOnlineInfo.getLastTimeOnline(),
                                lastTimeOnlineInfo.getLastTimeOffline(),
                                lastTimeOnlineInfo.getLastActualDtForUsers(),
                                lastTimeOnlineInfo.getLastMessageActualDt()
                        );
                    }
                })
                // и сейвим это дело
                .doOnNext(it -> {
                    Action1<Realm> action = db -> {
                        // A first page (offset 0) replaces the cached stream list, so streams the
                        // server no longer returns disappear. NETWORK_ONLY, search and
                        // network-filtered requests and later pages only add or overwrite.
                        // Clearing and saving run inside one performActionInTransaction action.
                        if (offset != null && offset == 0 && strategy != DataStrategy.NETWORK_ONLY
                                && request.getSearchQuery() == null
                                && request.getNetworkIdQuery() == null) {
                            mLocalDb.clearStreams(db);
                        }
                        mLocalDb.saveStreams(db, it.getC1().streams);
                        // The users are saved in the same transaction as the streams, and only
                        // when the fetched list is non-empty.
                        if (CollectionsUtil.isNotEmpty(it.getC2()))
                            mLocalDb.saveUsers(db).accept(it.getC2());
                    };
                    mLocalDb.performActionInTransaction(action);
                    // The ADD_UPDATE event carries the filtered list, so streams removed by
                    // removeOldStreams are not re-announced here.
                    notifyAddOrUpdateStreams(it.getC1().streams);
                })
                .doOnNext(it -> setMissedCalls(it.getC1()))
                .map(RxCombine.Combine2::getC1);
    }

    /**
     * Loads users by id with the same four strategies. The default branch waits for both the cache
     * and the network through combineLatest and returns one merged list. A network error fails the
     * whole Single.
     */
    @Override
    public Single<List<AlsmUser>> getUsersInfo(List<String> ids, @NonNull DataStrategy strategy) {
        if(strategy == DataStrategy.NETWORK_ONLY) {
            return provideUsersInfoApiSingle(ids);
        }

        if(strategy == DataStrategy.CACHE_ONLY) {
            // отдаем просто заипсанное в базу
            return mLocalDb.getUsersInfo(ids);
        }

        if(strategy == DataStrategy.CACHE_WITH_NETWORK_FALLBACK) {
            final Single<List<AlsmUser>> availableToFetchObsSingle = mLocalDb.getUsersInfo(ids)
                    .onErrorResumeNext(e -> {
                        if (e instanceof NotInDatabaseException) {
                            return provideUsersInfoApiSingle(ids);
                        }
                        return Single.error(e);
                    });
            return availableToFetchObsSingle;
        }

        // суем сперва записанное, потом то что вернул апи
        return Observable.combineLatest(mLocalDb.getUsersInfo(ids)
                        .toObservable()
                        .compose(emptyOnNotInDatabase())
                        .defaultIfEmpty(Collections.<AlsmUser>emptyList()),
                provideUsersInfoApiSingle(ids).toObservable(),
                (cache, net) -> {
                    List<AlsmUser> all = new ArrayList<>();
                    all.addAll(cache);
                    all.addAll(net);
                    // distinct relies on the equals and hashCode of AlsmUser and keeps the first
                    // occurrence. With cache [A] and network [A2, B], where A equals A2, the
                    // result is [A, B].
                    List<AlsmUser> distinct = Stream.of(all).distinct().collect(ArrayList::new, ArrayList::add);
                    return distinct;
                }
            )
                .toSingle();
    }

    /**
     * Fetches users from the API and, on success, writes them to the store in a transaction before
     * emitting them.
     */
    private Single<List<AlsmUser>> provideUsersInfoApiSingle(List<String> ids) {
        return mApi.getUsersInfo(ids)
            .doOnSuccess(users -> {
                Action1<Realm> action = db -> mLocalDb.saveUsers(db).accept(users);
                mLocalDb.performActionInTransaction(action);
            });
    }

    @Override
    public Observable<Pair<Operation, List<SynergyStream>>> streamUpdates() {
        // A hot source: events emitted before subscription are lost.
        return mStreamsSubject;
    }

    /**
     * Loads messages by strategy, in the same pattern as getChatGroup. The cache read uses only
     * the group id, so paging, search and direction fields affect only the network branch.
     */
    @Override
    public Observable<ChatMessagesResponse> getChatMessages(@NonNull GetChatMessagesRequest request, int reason,
                                                            @NonNull DataStrategy strategy) {
        if(strategy == DataStrategy.NETWORK_ONLY) {
            return provideMessagesApiObservable(request, reason);
        }

        if(strategy == DataStrategy.CACHE_ONLY) {
            final Observable<ChatMessagesResponse> catchObs = provideMessagesCacheObservable(request)
                    .compose(emptyOnNotInDatabase());
            return catchObs;
        }

        if(strategy == DataStrategy.CACHE_WITH_NETWORK_FALLBACK) {
            final Observable<ChatMessagesResponse> availableToFetchObs =
                    provideMessagesCacheObservable(request)
                    .onErrorResumeNext(e -> {
                        if (e instanceof NotInDatabaseException) {
                            return provideMessagesApiObservable(request, reason);
                        }
                        return Observable.error(e);
                    });
            return availableToFetchObs;
        }

        // суем сперва записанное, потом то что вернул апи
        final Observable<ChatMessagesResponse> catchObs = provideMessagesCacheObservable(request)
                .compose(emptyOnNotInDatabase());
        return Observable.concat(catchObs, provideMessagesApiObservable(request, reason));
    }

    /**
     * Calls the API with every request field. The per-stream cache strategy handles the raw
     * messages first. Dates and message HTML are parsed afterwards. Then the LastTimeOnline
     * markers move forward.
     */
    private Observable<ChatMessagesResponse> provideMessagesApiObservable(@NonNull GetChatMessagesRequest request,
                                                                          int reason) {
                return mApi.getChatMessages(
                        request.getGroupId(),
                        request.getSearchQuery(),
                        request.getLastMessageId(),
                        request.getItemsPerPage(),
                        request.getFeedType(),
                        request.getSinceTime(),
                        request.getTreeDirection(),
                        request.getLoadDirection(),
                        request.getDepthLimit())
                .compose(withMessagesCacheStrategy(request.getStream()))
                .doOnNext(it -> {
                    // parseMessageHtml is applied to every message in the response, which is also
                    // the list the cache strategy received.
                    it.parseDate();
                    Stream.of(it.chatMessages)
                            .forEach(msg -> msg.parseMessageHtml(mHtmlParser));
                })
                .doOnNext(it -> {
                    final Long newLastUpdate = it.getLastActualDt();
                    final Long newSeqId = it.getLastSeqId();
                    LastTimeOnline lastTimeOnlineInfo = getLastTimeOnlineInfo();

                    // If no record exists, one is created and read back, so that the update below
                    // can run on the stored instance.
                    if (lastTimeOnlineInfo == null) {
                        final LastTimeOnline newInfo = new LastTimeOnline();
                        newInfo.setLastActualDt(newLastUpdate);
                        saveLastTimeOnlineInfo(newInfo);
                        lastTimeOnlineInfo = getLastTimeOnlineInfo();
                    }
                    if (lastTimeOnlineInfo != null) {
                        // A null page size maps to -1 so it can never match the zero check. Only
                        // reason 1 with page size 0 stores the response's lastSeqId and uses
                        // lastActualDt as the message actual dt. With reason 1 and page size 20,
                        // only lastActualDt moves.
                        final int itemsPerPageValue = request.getItemsPerPage() == null ? -1 : request.getItemsPerPage();
                        updateLastTimeOnline(
                                lastTimeOnlineInfo,
                                newLastUpdate,
                                (reason == 1 && itemsPerPageValue == 0) ?
                                        newSeqId :
                                        lastTimeOnlineInfo.getLastSeqId(),
                                lastTimeOnlineInfo.getLastTimeOnline(),
                                lastTimeOnlineInfo.getLastTimeOffline(),
                                lastTimeOnlineInfo.getLastActualDtForUsers(),
                                (reason == 1 && itemsPerPageValue == 0) ?
                                        newLastUpdate :
                                        lastTimeOnlineInfo.getLastMessageActualDt()
                        );
                    }
                });
    }

    /**
     * Hands each API response's messages to the strategy chosen for the stream, which may be null.
     * A null message list becomes an empty one, so handle always gets a list. The call runs
     * synchronously on the thread the API emits on, before the response moves downstream.
     */
    private Observable.Transformer<ChatMessagesResponse, ChatMessagesResponse>
    withMessagesCacheStrategy(@Nullable SynergyStream stream) {
        return apiObs ->
            apiObs.flatMap(it -> {
                List<SynergyChatMessage> messages = it.chatMessages == null ? Collections.emptyList() :
                        it.chatMessages;
                mMessagesCacheStrategyProvider.provideStrategy(stream).handle(messages, mLocalDb);
                return Observable.just(it);
            });
    }

    /**
     * Reads all cached messages for the group and parses their HTML on each emission.
     */
    private Observable<ChatMessagesResponse> provideMessagesCacheObservable(@NonNull GetChatMessagesRequest request){
        return mLocalDb.getChatMessages(request.getGroupId())
                .doOnNext(
                        it -> Stream.of(it.chatMessages)
                                .forEach(msg -> msg.parseMessageHtml(mHtmlParser))
                );
    }

    // отсутствие данных в кеше превращаем в пустой поток
    private <T> Observable.Transformer<T, T> emptyOnNotInDatabase() {
        // Only NotInDatabaseException becomes completion without values. Any other error stays an
        // error. This is how CACHE_ONLY returns nothing for a missing entry, and how the concat
        // branches still reach the network.
        return apiObs -> apiObs.onErrorResumeNext(e -> {
                    if (e instanceof NotInDatabaseException) {
                        return Observable.empty();
                    }
                    return Observable.error(e);
                });
    }

    @Override
    public Single<CreateChatGroupResponse> createChatGroup(List<String> ids) {
        // On success, the returned group is saved when present. No ADD_UPDATE event is emitted for
        // it.
        return mApi.createChatGroup(ids)
                .doOnSuccess(it -> {
                    if (it.group != null) {
                        Action1<Realm> action = db -> mLocalDb.saveStream(db, it.group);
                        mLocalDb.performActionInTransaction(action);
                    }
                });
    }

    @Override
    public Single<CreateChatGroupResponse> createChatGroup(List<String> ids, String name) {
        // Same as the one-argument version, but with a group name passed to the API.
        return mApi.createChatGroup(ids, name)
                .doOnSuccess(it -> {
                    if (it.group != null) {
                        Action1<Realm> action = db -> mLocalDb.saveStream(db, it.group);
                        mLocalDb.performActionInTransaction(action);
                    }
                });
    }

    @Override
    public Single<ChatGroupEditResponse> editChatGroup(@NonNull Long groupId, @NonNull String name, @Nullable List<IItemIdentificable> ids) {
        // Saves the returned stream list in one transaction, but only when it is non-empty.
        return mApi.editChatGroup(groupId, name, ids)
                .doOnSuccess(it -> {
                    if (CollectionsUtil.isNotEmpty(it.getInfo())) {
                        Action1<Realm> action = db -> mLocalDb.saveStreams(db, it.getInfo());
                        mLocalDb.performActionInTransaction(action);
                    }
                });
    }

    @Override
    public Single<BaseResponse> sendChatMessage(@NonNull SynergyChatMessage message,
                                                @Nullable String clientMessageId,
                                                @Nullable String pushMessage) {
        // Network only. Nothing is written to the store here.
        return mApi.sendChatMessage(message, clientMessageId, pushMessage);
    }

    @Override
    public Single<Dummy> removeChatMessage(@NonNull SynergyChatMessage message) {
        return mApi.removeChatMessage(message);
    }

    @Override
    public Single<Dummy> acceptInvite(@NonNull SynergyStream stream, @NonNull String message) {
        // The API call is made with the stream's id as a long.
        return mApi.acceptInvite(stream.getIdLong(), message);
    }

    @Override
    public Single<Dummy> blockInvite(@NonNull Long id, @NonNull String message) {
        return mApi.blockInvite(id, message);
    }

    @Override
    public Single<Dummy> deleteInvite(@NonNull Long id) {
        return mApi.deleteInvite(id);
    }

    @Override
    public Single<Dummy> deleteContact(@NonNull String userId) {
        return mApi.deleteContact(userId);
    }

    @Override
    public Single<Dummy> blockContact(@NonNull String userId) {
        return mApi.blockContact(userId);
    }

    @Override
    public Single<Dummy> unblockContact(@NonNull String userId) {
        return mApi.unblockContact(userId);
    }

    @Override
    public Single<Dummy> updateMessage(long streamId, long messageId, @NonNull String message) {
        return mApi.updateMessage(streamId, messageId, message);
    }

    /**
     * NETWORK_ONLY marks the messages read on the server and then, on the main thread, in the
     * store. Every other strategy only marks them read locally and returns an empty BaseResponse.
     * In both cases the local change happens on subscription, not when this method is called.
     */
    @Override
    public Single<BaseResponse> readMessages(@NonNull Long streamId,
                                             @Nullable List<SynergyChatMessage> messages,
                                             DataStrategy strategy) {
        if(strategy == DataStrategy.NETWORK_ONLY) {
            return mApi.readMessages(streamId, messages)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(it -> mLocalDb.setReadMessages(streamId, messages));
        }

        return Observable.just(new BaseResponse())
                .doOnNext(it -> mLocalDb.setReadMessages(streamId, messages))
                .toSingle();
    }

    @Override
    public void readMessagesById(@NonNull Long streamId, @Nullable List<Long> messagesIds) {
        // The store is updated synchronously before the event, so subscribers reacting to it read
        // the new state. The event is emitted even when messagesIds is null.
        mLocalDb.setReadMessagesById(streamId, messagesIds);
        mMessagesReadSubject.onNext(new Pair<>(streamId, messagesIds));
    }

    @Override
    public int readMessagesForStream(@NonNull Long streamId) {
        // Returns whatever count the store reports for the operation.
        return mLocalDb.setReadMessagesForStream(streamId);
    }

    @Override
    public Consumer<SynergyChatMessage> saveMessage() {
        return mLocalDb.saveMessage();
    }

    @Override
    public Consumer<OfflineChatMessage> saveOfflineMessage() {
        return mLocalDb.saveOfflineMessage();
    }

    @Override
    public Single<Dummy> sendOfflineMessage(OfflineChatMessage message) {
        // Wraps one message as a batch of one. Unlike sendOfflineMessages, this path does not skip
        // a message that mOfflineMessagesQue already holds.
        return sendOfflineMessagesBatch(Collections.singletonList(message)).toSingle();
    }


    /**
     * Sends every stored offline message that is not already in flight, in batches of 50, all at
     * once. For example, 120 stored and 10 in flight leave 110, sent as 50, 50 and 10.
     */
    @Override
    public Single<Dummy> sendOfflineMessages() {
        List<OfflineChatMessage> offlineMessages = mLocalDb.getOfflineMessages();
        List<OfflineChatMessage> messagesToSend = new ArrayList<>(offlineMessages);

        // Matching is by id, and at most one entry is removed per in-flight message. Identity or
        // equals on the message objects plays no part.
        for (OfflineChatMessage msg : mOfflineMessagesQue) {
            for (int i = messagesToSend.size() - 1; i >= 0; i--) {
                if (messagesToSend.get(i).getId().equals(msg.getId())) {
                    messagesToSend.remove(i);
                    break;
                }
            }
        }

        List<Observable<Dummy>> observables =
                Stream.of(toBatches(messagesToSend))
                .map( it -> sendOfflineMessagesBatch(it))
                .collect(ArrayList::new, ArrayList::add);
        // merge subscribes to all batches together, and any batch error fails the whole Single.
        // Batches that already completed have deleted their stored messages by then. With no
        // batches, lastOrDefault yields Dummy.INSTANCE.
        return Observable.merge(observables)
                .onBackpressureBuffer()
                .lastOrDefault(Dummy.INSTANCE)
                .toSingle();
    }

    /**
     * Marks the messages as in flight only when subscribed, inside flatMap, so building the
     * observable without subscribing reserves nothing. On completion the queue entries and the
     * stored offline copies are removed. On error only the queue entries go, so the messages stay
     * stored for a later attempt.
     */
    private Observable<Dummy> sendOfflineMessagesBatch(List<OfflineChatMessage> messages) {
        return
                Observable.just(messages)
                        .flatMap( it -> {
                            mOfflineMessagesQue.addAll(messages);
                            return mApi.sendMessagesBatch(messages)
                                    .toObservable();
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted( () -> {
                            // The queue is cleared before the stored copies are deleted. Both
                            // steps run on the main thread because of the earlier observeOn.
                            clearQue(messages);
                            mLocalDb.deleteOfflineMessages(messages);
                        })
                        .doOnError( e -> clearQue(messages))
                        .map( (it) -> Dummy.INSTANCE);
    }

    /**
     * For each message, removes the first queue entry with the same id found scanning from the
     * end. Each message releases exactly one entry.
     */
    private void clearQue(List<OfflineChatMessage> messages) {
        for (OfflineChatMessage msg : messages) {
            for (int i = mOfflineMessagesQue.size() - 1; i >= 0; i--) {
                if (mOfflineMessagesQue.get(i).getId().equals(msg.getId())) {
                    mOfflineMessagesQue.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Splits the list into consecutive chunks of 50. A window size equal to the step gives no
     * overlap, and the last chunk holds the remainder. An empty input gives no batches.
     */
    private List<List<OfflineChatMessage>> toBatches(List<OfflineChatMessage> messagesToSend) {
        List<List<OfflineChatMessage>> output = new ArrayList<>();
        Stream.of(messagesToSend)
                .slidingWindow(50, 50)
                .forEach( it -> output.add(it));
        return output;
    }

    @Override
    public Observable<Pair<Long, List<Long>>> getMessageReadEvents() {
        // Hot source fed by readMessagesById.
        return mMessagesReadSubject;
    }

    @Override
    public void clearCacheForStream(long streamId) {
        // Deletes the cached messages of one stream through the store, passing false as the flag.
        mLocalDb.deleteMessagesForStream(streamId, false);
    }

    @Override
    public void removeStreamViewState(long streamId) {
        mLocalDb.removeStreamViewState(streamId);
    }

    @Override
    public void saveStreamViewState(@NonNull StreamViewState streamViewState) {
        mLocalDb.saveStreamViewState(streamViewState);
    }

    @Nullable
    @Override
    public StreamViewState getStreamViewState(long streamId) {
        return mLocalDb.getStreamViewState(streamId);
    }

    @Override
    public void addFileDownloadIdInfo(FileDownloadCacheInfo info) {
        mLocalDb.addFileDownloadIdInfo(info);
    }

    @Override
    public void cacheAttachmentByFileId(String fileId, String remoteUrl) {
        // The file id and remote URL go to the store's cacheAttachmentByRemoteUrl.
        mLocalDb.cacheAttachmentByRemoteUrl(fileId, remoteUrl);
    }

    @Override
    @Nullable
    public FileDownloadCacheInfo getFileDownloadInfo(long downloadId) {
        return mLocalDb.getFileDownloadInfo(downloadId);
    }

    /**
     * Fetches unread messages from the API. If the caller knows no unread ids, they are always
     * cached. Otherwise they are cached only when at least one fetched id, compared as a string,
     * is in the known set. With the set {"5","9"}, fetched ids 7 and 9 are saved, while 1 and 2
     * are not.
     */
    @Override
    public Single<List<SynergyChatMessage>> getFurthermostUnreadMessage(long streamId,
                                                                        @Nullable Set<String> currentlyUnreadMessages,
                                                                        @Nullable SynergyStream.StreamFeedType feedType,
                                                                        @Nullable Integer limit) {
        return mApi.getUnreadMessage(streamId, feedType, limit)
                    .doOnSuccess(chatMessages -> {
                        if (currentlyUnreadMessages == null || currentlyUnreadMessages.isEmpty()) {
                            mLocalDb.saveMessages(streamId).accept(chatMessages);
                        } else {
                            boolean containsUnread = Stream.of(chatMessages)
                                .anyMatch(msg -> currentlyUnreadMessages.contains(msg.getIdString()));
                            if (containsUnread) {
                                mLocalDb.saveMessages(streamId).accept(chatMessages);
                            }
                        }
                    });
    }

    @Override
    public void removeOfflineMessage(@NonNull String messageId) {
        mLocalDb.removeOfflineMessage(messageId);
    }

    /**
     * Sends a read request with a null message list. Only after server success, and on the main
     * thread, are all of the stream's cached messages marked read.
     */
    @Override
    public Single<Dummy> cancelAllUnreadMessages(long streamId) {
        return  mApi.readMessages(streamId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .map( (it) -> Dummy.INSTANCE)
                .doOnSuccess( dummy -> mLocalDb.markAllMessagesAsReadForStream(streamId));
    }

    @Override
    public Single<Dummy> leaveGroup(@NonNull SynergyStream stream) {
        // The stream is removed from the store only after the server confirms. No REMOVE event is
        // emitted from here.
        return  mApi.leaveGroup(stream)
                .doOnSuccess( dummy  -> mLocalDb.removeStream(stream.getIdLong()));
    }

    @Override
    public void clearStreams() {
        mLocalDb.clearStreams();
    }

    /**
     * A stream the user may see is saved and announced as ADD_UPDATE. Any other stream is deleted
     * from the store and announced as REMOVE, so observers drop it.
     */
    @Override
    public void saveStream(SynergyStream stream) {
        if(stream.isAllowedToSeeStream()) {
            mLocalDb.saveStream(stream);
            notifyAddOrUpdateStreams(Collections.singletonList(stream));
        } else {
            mLocalDb.removeStream(stream.getIdLong());
            notifyRemoveStreams(Collections.singletonList(stream));
        }
    }

    @Override
    public Single<Boolean> isContact(@NonNull String userId) {
        return mApi.isContact(userId);
    }

    @Override
    public Consumer<List<SynergyChatMessage>> saveMessages(long streamId) {

        return mLocalDb.saveMessages(streamId);
    }

    /**
     * For each stream, replaces the participants with the fetched users whose ids match. The order
     * follows the fetched user list, not the original participants. Participants without a fetched
     * user are dropped. With participants [B, A] and fetched [A, B, C], the result is [A, B]. The
     * capacity passed to the list is only a size hint.
     */
    private Observable.Transformer<
            RxCombine.Combine2<ChatStreamsResponse, List<AlsmUser>>,
            RxCombine.Combine2<ChatStreamsResponse, List<AlsmUser>>
    > updateStreamsWithUsers() {
        return apiObs -> apiObs.doOnNext(it -> {
            if (CollectionsUtil.isNotEmpty(it.getC1().streams)) {
                for (SynergyStream st : it.getC1().streams) {
                    final List<AlsmUser> outList = new ArrayList<>(st.getParticipantsCount());
                    for (AlsmUser u : it.getC2()) {
                        for (AlsmUser p : st.getParticipants()) {
                            if (p.getId().equals(u.getId())) {
                                outList.add(u);
                            }
                        }
                    }
                    st.setParticipants(outList);
                }
            }
        });
    }

    private void notifyAddOrUpdateStreams(List<SynergyStream> streams) {
        mStreamsSubject.onNext(new Pair<>(Operation.ADD_UPDATE, streams));
    }

    private void notifyRemoveStreams(List<SynergyStream> streams) {
        mStreamsSubject.onNext(new Pair<>(Operation.REMOVE, streams));
    }

    /**
     * Gathers the participant ids of every stream, plus the current account's id, removes
     * duplicates, and makes one getUsersInfo request. zip pairs the response with the users,
     * emitting one pair per response. The account id means the request is never empty, even for a
     * page with no streams.
     */
    private Observable.Transformer<ChatStreamsResponse, RxCombine.Combine2<ChatStreamsResponse, List<AlsmUser>>> withUserFetching() {
        return apiObs -> apiObs.flatMap( it -> {
                    List<String> _ids = new ArrayList<>();
                    for (int i = 0, size = it.streams.size(); i < size; i++) {
                        SynergyStream stream = it.streams.get(i);
                        List<AlsmUser> participants = stream.getParticipants();
                        for (int j = 0, psize = participants.size(); j < psize; j++ ) {
                            _ids.add(participants.get(j).getId());
                        }
                    }
                    _ids.add(AlsmSDK.getInstance().getAccount().getId());
                    _ids = Stream.of(_ids).distinct().collect(ArrayList::new, ArrayList::add);
                    return Observable.zip(
                            Observable.just(it),
                            mApi.getUsersInfo(_ids).toObservable(),
                            RxCombine.Combine2::new
                    );
                });
    }

    /**
     * Filters the response before it is saved. Nothing changes when the list is empty or the
     * request has notAuth set. Otherwise, streams that are both unauthorized and created by
     * someone else are dropped from the response only, without touching the store. LEFT and
     * STREAM_REMOVED streams are deleted from the store and announced as REMOVE. All other streams
     * are kept.
     */
    private Observable.Transformer<RxCombine.Combine2<ChatStreamsResponse, List<AlsmUser>>, RxCombine.Combine2<ChatStreamsResponse, List<AlsmUser>>> removeOldStreams(
            @NonNull GetSynergyStreamsRequest request) {
        return upstream -> upstream
                .flatMap( (combine) -> {
                    Boolean notAuth = request.getNotAuth();

                    if (!CollectionsUtil.isNotEmpty(combine.getC1().streams) ||
                            (notAuth != null && notAuth))
                        return Observable.just(combine);

                    List<SynergyStream> actual = new ArrayList<>();
                    List<SynergyStream> remove  = new ArrayList<>();

                    Stream.of(combine.getC1().streams)
                            .filterNot(it -> isNotAuthorizedStream(it) && isNotMyStream(it))
                            .forEach(it -> {
                                // A stream with a non-NORMAL auth status that the current account
                                // created is not dropped above, and reaches this check.
                                if (it.getParticipantState() == ParticipantState.LEFT ||
                                        it.getParticipantState() == ParticipantState.STREAM_REMOVED) {
                                    remove.add(it);
                                } else {
                                    actual.add(it);
                                }
                            });
                    combine.getC1().streams = actual;
                    // This runs before observeOn, on the thread the API emits on. A REMOVE event
                    // is emitted even when the remove list is empty.
                    mLocalDb.removeStreams(remove);
                    notifyRemoveStreams(remove);
                    return Observable.just(combine);
                });
    }
    /**
     * Any status other than NORMAL counts as not authorized.
     */
    private boolean isNotAuthorizedStream(SynergyStream stream) {
        return  !stream.getNotAuthStatus().equals(SynergyStream.NotAuthStatus.NORMAL);

    }
    private boolean isNotMyStream(SynergyStream  stream) {
        // Compares the account id with the stream's creator id. The account id is the receiver of
        // equals, so a null creator yields true.
        return !AlsmSDK.getInstance().getAccount().getId().equals(stream.getCreatedBy());
    }
    private boolean isValidStream(SynergyStream stream) {
        return (!isNotAuthorizedStream(stream) || !isNotMyStream(stream))
                && stream.getParticipantState() != ParticipantState.LEFT
                || stream.getParticipantState() != ParticipantState.STREAM_REMOVED;
    }

    @Override
    public void saveLastTimeOnlineInfo(@Nullable LastTimeOnline value) {
        // Passing null deletes the stored record instead of saving.
        if (value == null){
            mLocalDb.deleteLastTimeOnlineInfo();
        } else {
            mLocalDb.saveLastTimeOnlineInfo(value);
        }
    }

    @Override
    @Nullable
    public LastTimeOnline getLastTimeOnlineInfo() {
        return mLocalDb.getLastTimeOnline();
    }

    /**
     * Callers that want to keep a field pass its current value back. Every field is handed to the
     * store as given.
     */
    @Override
    public void updateLastTimeOnline(
            @NonNull LastTimeOnline value,
            @Nullable Long newActualDt,
            @Nullable Long lastSeqId,
            @Nullable Long lastOnline,
            @Nullable Long lastOffline,
            @Nullable Long updatedUsersActualDt,
            @Nullable Long lastMessageActualDt
    ) {
        mLocalDb.updateLastTimeOnline(value,
                newActualDt,
                lastSeqId,
                lastOnline,
                lastOffline,
                updatedUsersActualDt,
                lastMessageActualDt
        );
    }

    @Override
    public void addUpdatedUsersForStream(@NonNull LastTimeOnline value, @NonNull String streamId) {
        // The change to value runs inside a store transaction action rather than directly on the
        // object.
        mLocalDb.performActionInTransaction( db -> value.addStreamId(streamId));
    }

    @Override
    public void clearStreamIdsForUpdatedUsers(@NonNull LastTimeOnline value) {
        mLocalDb.performActionInTransaction( db -> value.clearStreamIds());
    }

    /**
     * Fetches the user changes for one stream since lastUserDiffUpdate. It records the returned
     * actual dt for that stream and as the users' actual dt. Then it re-fetches, from the network,
     * the changed users who are in streamParticipants. Those users are also saved through
     * provideUsersInfoApiSingle. A stored LastTimeOnline record must exist, because its getters
     * are called without a null check.
     */
    @Override
    public Observable<List<AlsmUser>> getUsersDiff(@NonNull String streamId,
                                         @NonNull Long lastUserDiffUpdate,
                                         List<String> streamParticipants) {
        return mApi.getUsersDiff(streamId, lastUserDiffUpdate)
                .toObservable()
                .doOnNext( (it) -> {
                    final LastTimeOnline lastTimeOnlineInfo = getLastTimeOnlineInfo();
                    mLocalDb.updateActualDtForStreamDiff(lastTimeOnlineInfo, streamId, it.getActualDtTs());
                    updateLastTimeOnline(lastTimeOnlineInfo,
                            lastTimeOnlineInfo.getLastActualDt(),
                            lastTimeOnlineInfo.getLastSeqId(),
                            lastTimeOnlineInfo.getLastTimeOnline(),
                            lastTimeOnlineInfo.getLastTimeOffline(),
                            it.getActualDtTs(),
                            lastTimeOnlineInfo.getLastMessageActualDt()
                    );
                })
                .map(PersonsDiffResponse::getPersonsIds)
                .flatMap( ids -> {
                    final List<String> newIds = new ArrayList<>();
                    // Keeps ids present in both lists, in participant order, one match each. With
                    // participants [a, b, c] and a diff of [c, x], only c is fetched. No overlap
                    // yields an empty list without a request.
                    for (String id : streamParticipants) {
                        for (String inId : ids) {
                            if (id.equals(inId)) {
                                newIds.add(inId);
                                break;
                            }
                        }
                    }
                    if (CollectionsUtil.isNotEmpty(newIds)) {
                        return getUsersInfo(newIds, DataStrategy.NETWORK_ONLY).toObservable();
                    }
                    return Observable.just(Collections.emptyList());
                });
    }

    @Override
    public AlsmUser getOldestUpdatedUser() {
        return mLocalDb.getOldestUser();
    }

    @Override
    public void onCallStarted(long streamId) {
        // Start and end times are epoch milliseconds from the device clock, taken at the time of
        // the call.
        mLocalDb.onCallStarted(streamId, new Date().getTime());
    }

    @Override
    public void onCallEnded(long streamId) {
        mLocalDb.onCallEnded(streamId, new Date().getTime());
    }

    @Override
    public CallHistory getCallHistory() {
        return mLocalDb.getCallHistory();
    }

    /**
     * Clears each stream's missed-call flag and sets it again only when several conditions hold.
     * The call history must have a call for the stream with an end time. The stream's last call
     * must have started at or after that end. The stream's last call end must be known and not
     * later than the stored end. With a stored end of 1000 and a start of 1200, an end of 900
     * flags the call, while an end of 1300 does not.
     */
    private void setMissedCalls(ChatStreamsResponse streams) {
        if (CollectionsUtil.isNotEmpty(streams.streams)) {
            for (SynergyStream stream : streams.streams) {
                // The call history is read from the store once per stream, not once per response.
                Call call = getCallHistory().getCallForStream(stream.getIdLong());
                stream.setHasMissedCall(false);
                if (call == null
                        || (stream.getLastCallStart() == null || call.getEndTime() == null)
                        || stream.getLastCallStart() < call.getEndTime()) {
                    continue;
                }

                if (stream.getLastCallEnd() != null
                        && stream.getLastCallEnd() <= call.getEndTime()) {
                    stream.setHasMissedCall(true);
                }
            }
        }
    }

}
