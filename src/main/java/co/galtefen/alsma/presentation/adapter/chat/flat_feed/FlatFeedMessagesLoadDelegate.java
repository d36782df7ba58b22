/*
 * Loads chat messages page by page for a flat feed and hands each result list to a
 * MessagesToFlatFeedTransformationHandler, which wraps, groups and forwards the messages to the
 * helper callbacks. Every request comes from the data provider as an RxJava observable, is
 * observed on the Android main thread and is tracked in the single inherited
 * mMessagesSubscription. The page counter and hasMore flag decide which page is asked for next and
 * whether any more is asked for.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class FlatFeedMessagesLoadDelegate extends LoadDelegate<List<SynergyChatMessage>> {

    /**
     * Receives every loaded list and every error from this delegate.
     */
    private final ILoadDelegateCallback<List<SynergyChatMessage>> mCallback;

    private boolean hasMore = true;
    private int limit = 50;
    /**
     * Next page number to request; it starts at 1, so messages added before any load are shown
     * with cleaning.
     */
    private int page = 1;

    FlatFeedMessagesLoadDelegate(IFlatFeedTransformerHelperCallbacks helperCallback,
                                 IDiscussionBoardAdapterDataProvider loadDataProvider) {
        super(null, loadDataProvider);

        FlatFeedMessagesTransformer transformer = new FlatFeedMessagesTransformer();
        mCallback = new MessagesToFlatFeedTransformationHandler(transformer, helperCallback);
    }

    /* EXTERNAL ACTIONS */

    void addMessages(List<SynergyChatMessage> list) {
        // Cleaning happens only while page is still 1; after any load has advanced it, the
        // messages are appended.
        mCallback.onData(list, page == 1);
    }

    void fillDataHole(SynergyChatMessage afterMessage, StreamLoadDirection direction) {
        // Unlike loadData, this cancels a request that is still running instead of waiting for it,
        // and its results never clean the list.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }

        mMessagesSubscription = getDataProvider().fillDataHoleAtIndex(afterMessage, direction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> mCallback.onData(x, false), mCallback::onError);
    }

    /* LOAD ACTIONS */

    @Override
    protected IDiscussionBoardAdapterDataProvider getDataProvider() {
        // Narrows the provider type so the chat-specific reload and hole-filling calls can be
        // made.
        return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
    }

    @Override
    public void loadData(boolean firstScreen) {
        loadData(firstScreen, false, null);
    }

    public void loadData(boolean firstScreen, boolean fillCache, SynergyChatMessage skipTo) {
        // Calls made while a request is still running are dropped, so page cannot advance twice
        // for one response.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
            return;

        if (firstScreen) {

            // Reset so that an earlier end of data does not block a fresh first screen.
            hasMore = true;
            // More pages are expected only if a full page came back: 30 messages against the limit
            // of 50 sets hasMore to false.
            mMessagesSubscription = getDataProvider().getForceReloadData(fillCache, skipTo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(list -> hasMore = (list != null && list.size() >= limit))
                    .subscribe(x -> mCallback.onData(x, false), mCallback::onError);
            // The page counter advances when the request starts, not when data arrives.
            page++;
        } else {
            // An empty page ends further paging until a first-screen load resets the flag.
            if (!hasMore)
                return;

            mMessagesSubscription = getDataProvider().getDataProvider(page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(list -> hasMore = (list != null && list.size() > 0))
                    .subscribe(x -> mCallback.onData(x, false), mCallback::onError);
            page++;
        }
    }

    @Override
    public void initialLoad() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed())
            return;

        // Page 1 is shown with cleaning, then a forced reload from its last message is appended.
        // This subscription is stored in mMessagesSubscription, so loadData's in-flight check
        // sees it.
        mMessagesSubscription = getDataProvider().getDataProvider(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(x -> mCallback.onData(x, true))
                .flatMap(p -> {
                    // The last message of page 1 is the anchor for the forced reload; an empty
                    // page gives no anchor and fillCache false.
                    SynergyChatMessage skipTo = p.size() > 0 ? p.get(p.size() - 1) : null;
                    return getDataProvider().getForceReloadData(skipTo != null, skipTo);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> mCallback.onData(x, false), mCallback::onError);
        // Set straight away so the next non-first-screen loadData asks for page 2.
        page = 2;

    }
}
