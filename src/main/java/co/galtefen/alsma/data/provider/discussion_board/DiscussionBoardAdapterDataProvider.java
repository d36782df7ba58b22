/*
 * Supplies the chat messages of one stream to a discussion board adapter, on top of
 * IChatDataProvider. It keeps one paging request for the current stream and advances its
 * last-message id after each loaded page. It picks a cache or network strategy per page and
 * replaces message authors with users from a local cache, fetching unknown authors first. A list
 * used as a counter of running loads drives the start and stop loading callbacks. Stream changes
 * are broadcast through a subject.
 */
package co.galtefen.alsma.data.provider.discussion_board;

import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.request.models.GetChatMessagesRequest;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.utils.NetworkUtil;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class DiscussionBoardAdapterDataProvider
        implements IDiscussionBoardAdapterDataProvider {
    /**
     * Paging request for the current stream. It is rebuilt when the stream's id or feed type
     * changes, and updated in place otherwise.
     */
    private GetChatMessagesRequest mRequest;
    private PublishSubject<SynergyStream> mGroupUpdates;
    /**
     * Used only as a counter. Each load subscription adds an entry and each unsubscription removes
     * one, so onStartDataLoad fires when the count goes from 0 to 1 and onStopDataLoad when it
     * returns to 0.
     */
    private List<Dummy> mTaskQueue;
    private SynergyStream mStream;
    private final IChatDataProvider mChatDataProvider;
    private IDiscussionBoardDataProviderCallbacks mCallbacks;

    /**
     * Author cache keyed by user id. addMissingUsers fills it and authorsSetter reads it. Nothing
     * here clears it, so it lasts across stream changes.
     */
    private HashMap<String, AlsmUser> mUsersMap;
    /**
     * Read by loadMessages. While true, the first id of each loaded page becomes the request's
     * last message id; when false, that id is set to null.
     */
    private boolean hasMore;

    public interface IDiscussionBoardDataProviderCallbacks{
        void onStartDataLoad();
        void onStopDataLoad();
        void checkRead();
    }

    public DiscussionBoardAdapterDataProvider(final SynergyStream stream,
                                              final IDiscussionBoardDataProviderCallbacks callbacks,
                                              final IChatDataProvider chatDataProvider) {
        mUsersMap = new HashMap<>();
        hasMore = true;
        mGroupUpdates = PublishSubject.create();
        mTaskQueue = new ArrayList<>();
        // Must run after mGroupUpdates is created, because updateStream emits on it. mStream is
        // still null here, so the rebuild branch creates mRequest.
        updateStream(stream);
        mCallbacks = callbacks;
        mChatDataProvider = chatDataProvider;
    }

    public void updateStream(final SynergyStream stream){
        // Same id and feed type: the existing request is kept, so its paging position survives,
        // and only its feed type is refreshed.
        if(mStream != null
                && mStream.getIdLong() == stream.getIdLong()
                && mStream.getStreamFeedType() == stream.getStreamFeedType()){
            mStream = stream;
            mRequest.setFeedType(mStream.getStreamFeedType());
            mGroupUpdates.onNext(mStream);
            return;
        }

        mStream = stream;

        // A different stream gets a fresh request at 50 items per page, which resets paging.
        mRequest = GetChatMessagesRequest.newBuilder()
                                         .setStream(stream)
                                         .setFeedType(stream.getStreamFeedType())
                                         .setItemsPerPage(50)
                                         .build();

        mGroupUpdates.onNext(mStream);
    }

    @Override
    public Observable<List<SynergyChatMessage>> getDataProvider(final int pageNumber) {
        // A connected device showing a SNAPSHOT stream reads the cache and then the network. Any
        // other case, such as being offline, uses the cache with network fallback.
        final boolean snapshot =
                NetworkUtil.isConnected(AbsContext.getInstance().getContext())
                        && mStream.getCacheType() == SynergyStream.CacheType.SNAPSHOT;

        DataStrategy strategyFromStream = snapshot
                ? DataStrategy.CACHE_THEN_NETWORK
                : DataStrategy.CACHE_WITH_NETWORK_FALLBACK;

        // Every page after the first goes straight to the network, whatever the cache type.
        if(pageNumber > 1){
            strategyFromStream = DataStrategy.NETWORK_ONLY;
        }
        // Passes the shared mRequest, so the loaded page moves its last message id forward.
        return loadMessages(mRequest, pageNumber, strategyFromStream);
    }

    @Override
    public Single<List<SynergyChatMessage>> getFurthermostUnreadMessage(
            final Set<String> msgIds
    ) {
        // Wrapped in the same counter logic as loadMessages, so this fetch also drives the loading
        // callbacks.
        return mChatDataProvider.getFurthermostUnreadMessage(
                mStream.getIdLong(),
                msgIds,
                mStream.getStreamFeedType(),
                50)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(() -> {
                                    mTaskQueue.add(Dummy.INSTANCE);
                                    if (mTaskQueue.size() == 1){
                                        mCallbacks.onStartDataLoad();
                                    }
                                })
                                .doOnUnsubscribe(() -> {
                                    if(mTaskQueue.size() > 0) {
                                        mTaskQueue.remove(mTaskQueue.size() -1);
                                    }
                                    if (mTaskQueue.size() == 0){
                                        mCallbacks.onStopDataLoad();
                                    }
                                })
                                .doOnSuccess(list -> {
                                    // Moves the shared request's paging position to the first
                                    // returned message, so the next page continues from there.
                                    if (list != null && !list.isEmpty()) {
                                        final SynergyChatMessage lastMsg = list.get(0);
                                        mRequest.setLastMessageId(String.valueOf(lastMsg.getId()));
                                    }
                                });
    }

    @Override
    public Single<Dummy> cancelAllUnreadMessages() {
        // Once the cancel call succeeds, the stream's unread count as currently held in mStream is
        // passed to the SDK's markReadMessages.
        return mChatDataProvider.cancelAllUnreadMessages(mStream.getIdLong())
                                .doOnSuccess(aDummy -> AlsmSDK.getInstance().markReadMessages(mStream.getUnreadCount()));
    }

    @Override
    public Observable<SynergyStream> streamUpdates() {
        // Subscribers see only stream updates made after they subscribe.
        return mGroupUpdates;
    }

    /**
     * Emits msgs unchanged after fetching and caching any authors missing from mUsersMap; the
     * fetched users themselves are dropped. Null or empty input, or fully cached authors, skip the
     * fetch. Example: authors a, b, a with only a cached leads to one request for [b].
     */
    private Observable<List<SynergyChatMessage>> addMissingUsers(List<SynergyChatMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return Observable.just(msgs);
        }

        // Each message must have an author, because a null author throws here. distinct() ensures
        // each unknown id is requested once.
        final List<String> missingAuthorIds = Stream.of(msgs)
                                                    .filter(value -> mUsersMap.get(value.getAuthor()
                                                                                        .getId()) == null)
                                                    .map(value -> value.getAuthor().getId())
                                                    .distinct()
                                                    .collect(ArrayList::new, ArrayList::add);

        if (missingAuthorIds.isEmpty()) {
            return Observable.just(msgs);
        }

        return mChatDataProvider.getUsersInfo(missingAuthorIds,
                                              DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                                .observeOn(AndroidSchedulers.mainThread())
                                .toObservable()
                                .onErrorResumeNext(throwable -> {
                                    // A cache miss, reported as NotInDatabaseException, is retried
                                    // against the network only. Any other error passes through and
                                    // fails the whole load.
                                    if (throwable instanceof NotInDatabaseException) {
                                        return mChatDataProvider.getUsersInfo(missingAuthorIds,
                                                                              DataStrategy.NETWORK_ONLY)
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .toObservable();
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                })
                                .doOnNext(users -> Stream.of(users)
                                                         .forEach(alsmUser -> mUsersMap.put(
                                                                 alsmUser.getId(),
                                                                 alsmUser)))
                                .flatMap(users -> Observable.just(msgs));
    }

    @Override
    public Observable<List<SynergyChatMessage>> getForceReloadData(final boolean until, final SynergyChatMessage msg) {
        // Reset before the reload so that the result sets a last message id on the new local
        // request.
        hasMore = true;
        // sinceTime stays null when there is no message or it has no modified date.
        final Long sinceTime = msg == null || msg.getModifiedDate() == null ? null : msg.getModifiedDate().getTime();

        // When until is true, this asks for messages going FUTURE since msg's modified time with 0
        // items per page. When it is false, it asks for a 50-item page going PAST with no since
        // time.
        GetChatMessagesRequest request = GetChatMessagesRequest.newBuilder()
                                                               .setItemsPerPage(until ? 0 : 50)
                                                               .setStream(mRequest.getStream())
                                                               .setFeedType(mRequest.getFeedType())
                                                               .setSinceTime(!until ? null : sinceTime)
                                                               .setLoadDirection(until ? StreamLoadDirection.FUTURE : StreamLoadDirection.PAST)
                                                               .build();

        // Always page 1 from the network, on a separate request, so mRequest's paging position is
        // left as it was.
        return loadMessages(request, 1, DataStrategy.NETWORK_ONLY);
    }

    private Observable<List<SynergyChatMessage>> loadMessages(
            final GetChatMessagesRequest request,
            final int pageNumber,
            final DataStrategy strategy
    ) {
        // Order matters: missing authors are fetched before authorsSetter swaps each message's
        // author for the cached user.
        return mChatDataProvider.getChatMessages(request, pageNumber, strategy)
                                .map(response -> response.chatMessages)
                                .flatMap(this::addMissingUsers)
                                .doOnSubscribe(() -> {
                                    mTaskQueue.add(Dummy.INSTANCE);
                                    if (mTaskQueue.size() == 1){
                                        mCallbacks.onStartDataLoad();
                                    }
                                })
                                .doOnUnsubscribe(() -> {
                                    // Runs when the subscription is released. The size check keeps
                                    // the counter from going below zero.
                                    if(mTaskQueue.size() > 0) {
                                        mTaskQueue.remove(mTaskQueue.size() -1);
                                    }
                                    if (mTaskQueue.size() == 0){
                                        mCallbacks.onStopDataLoad();
                                    }
                                })
                                .compose(authorsSetter())
                                .doOnNext(list -> {
                                    // An empty page leaves the paging position unchanged and skips
                                    // the read check.
                                    if (list != null && !list.isEmpty()){
                                        final String lastId = hasMore
                                                ? Long.toString(list.get(0).getId())
                                                : null;
                                        request.setLastMessageId(lastId);
                                        mCallbacks.checkRead();
                                    }
                                });
    }

    @Override
    public Single<List<SynergyChatMessage>> fillDataHoleAtIndex(final SynergyChatMessage messageSource, final StreamLoadDirection direction) {
        // Loads 50 messages starting from the given message in the given direction, network only,
        // without touching mRequest. toSingle requires the load to emit exactly one list.
        String idString = messageSource.getIdString();
        return loadMessages(
        GetChatMessagesRequest.newBuilder()
                              .setFeedType(mRequest.getFeedType())
                              .setStream(mRequest.getStream())
                              .setItemsPerPage(50)
                              .setLoadDirection(direction)
                              .setLastMessageId(idString)
                              .build(),
                1, DataStrategy.NETWORK_ONLY)

                .toSingle();
    }

    @Override
    public SynergyStream getSynergyStream() {
        return mStream;
    }

    /**
     * Replaces each message's author with the cached user when one exists. Authors not in the
     * cache keep the object that came with the message.
     */
    private Observable.Transformer<List<SynergyChatMessage>, List<SynergyChatMessage>> authorsSetter() {
        return source -> source.doOnNext(synergyChatMessages -> {
            if (synergyChatMessages != null && !synergyChatMessages.isEmpty()) {
                Stream.of(synergyChatMessages)
                      .forEach(value -> {
                          final String authorId = value.getAuthor().getId();
                          final AlsmUser author = mUsersMap.get(authorId);
                          if(author != null) {
                              value.setAuthor(author);
                          }
                      });

            }
        });
    }
}
