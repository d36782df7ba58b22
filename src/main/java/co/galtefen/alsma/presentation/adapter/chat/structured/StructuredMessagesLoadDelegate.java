/*
 * Fetches message pages from the data provider, observes them on the Android main thread, and
 * passes each result to a MessageToTreeTransformationHandler that wraps a MessageToTreeTransformer
 * and the adapter callbacks. mMessagesSubscription tracks the running request: loadData and
 * initialLoad return while it is active, while fillDataHole cancels it and starts its own. page
 * holds the next page to request, and hasMore turns false after an empty or null response.
 */
package co.galtefen.alsma.presentation.adapter.chat.structured;

import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class StructuredMessagesLoadDelegate extends LoadDelegate<List<SynergyChatMessage>> {
    /**
     * The adapter's onReady compares row growth with this value to decide whether all data is
     * loaded.
     */
    public static final int LIMIT = 50;

    private final ILoadDelegateCallback<List<SynergyChatMessage>> mCallback;

    /**
     * Set from each response; a reload sets it back to true.
     */
    private boolean hasMore = true;

    /**
     * Next page number to request; initialLoad sets it to 2.
     */
    private int page = 1;

    StructuredMessagesLoadDelegate(ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> adapter, IDiscussionBoardAdapterDataProvider dataProvider) {
        super(null, dataProvider);

        MessageToTreeTransformer transformer = new MessageToTreeTransformer();
        this.mCallback = new MessageToTreeTransformationHandler(transformer, adapter);
    }

    @Override
    protected IDiscussionBoardAdapterDataProvider getDataProvider() {
        return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
    }

    void fillDataHole(SynergyChatMessage message, StreamLoadDirection direction) {
        // Filling a hole takes priority and cancels any request in progress.
        if(mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }

        mMessagesSubscription = getDataProvider()
                .fillDataHoleAtIndex(message, direction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);
    }

    @Override
    public void loadData(boolean reload) {
        loadData(reload, false, null);
    }

    public void loadData(boolean reload, boolean forceReloadUp, SynergyChatMessage anchor) {
        // A call made while a request is running is dropped, not queued.
        if(mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }

        if(reload) {
            hasMore = true;

            mMessagesSubscription = getDataProvider().getForceReloadData(forceReloadUp, anchor)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(messages -> hasMore = messages != null && messages.size() != 0)
                    .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);

            // The page number advances after a forced reload too.
            page = page + 1;

            return;
        }

        if(!hasMore) {
            return;
        }

        mMessagesSubscription = getDataProvider().getDataProvider(page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messages -> hasMore = messages != null && messages.size() != 0)
                .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);

        page = page + 1;
    }

    @Override
    public void initialLoad() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }

        // Page 1 is delivered with true as the second argument. Then a forced reload is anchored
        // at page 1's last message: forceReloadUp is true when page 1 had messages, and false with
        // a null anchor when it was empty.
        mMessagesSubscription = getDataProvider().getDataProvider(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(messages -> mCallback.onData(messages, true))
                .flatMap(messages -> {
                    SynergyChatMessage lastMessage = null;
                    if(messages.size() > 0) {
                        lastMessage = messages.get(messages.size() - 1);
                    }
                    return getDataProvider().getForceReloadData(lastMessage == null ? false : true, lastMessage);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> mCallback.onData(messages, false), mCallback::onError);

        // This is set as soon as the request is subscribed, before results arrive, so the next
        // loadMore asks for page 2.
        page = 2;
    }
}
