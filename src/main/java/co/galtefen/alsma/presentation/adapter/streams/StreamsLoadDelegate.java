/*
 * Drives paged loading of the streams list. Each page comes from the provider on the main thread,
 * goes through the helper that transforms it, and reaches the list callback. After a first page, a
 * separate not-authorized request adds a header item. The page number and the hasMore flag persist
 * between calls: a page of fewer than 50 items stops paging until a reload with newData true
 * starts again at page 1. mMessagesSubscription marks a page request in flight, and mNotAuthSub
 * marks the header request.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData;
import co.galtefen.alsma.utils.CollectionsUtil;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

class StreamsLoadDelegate extends LoadDelegate<List<SynergyStream>>{
    /**
     * Set after each page and true only when the page held at least 50 items, the page size the
     * providers request.
     */
    private boolean hasMore = true;
    /**
     * Next page to request, counted from 1; it advances only after a page arrives.
     */
    private int mPage = 1;
    private StreamDataHelper mCallback;
    private Subscription mNotAuthSub;

    StreamsLoadDelegate(@NonNull ILoadDelegateCallback<List<IStreamsListDataHolder>> callback, @NonNull IAdapterDataProvider<List<SynergyStream>> dataProvider,
                        @NonNull StreamListDataTransformer dataTransformer) {
        // Null is passed as the base class's first argument; results are delivered through
        // mCallback, which is built here.
        super(null, dataProvider);
        mCallback = new StreamDataHelper(dataTransformer, callback);
    }

    StreamsLoadDelegate(@NonNull ILoadDelegateCallback<List<IStreamsListDataHolder>> callback, @NonNull IAdapterDataProvider<List<SynergyStream>> dataProvider) {
        this(callback, dataProvider, new StreamListDataTransformer());
    }

    /**
     * Stops only the page request; a header request held in mNotAuthSub keeps running.
     */
    public void cancel() {
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }
    }

    @Override
    public void loadData(boolean newData) {
        // A paging call while a page is still loading is ignored; a reload goes on and replaces
        // that request below.
        if (!newData && mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            return;
        }
        if (mCallback == null) return;
        // Paging stops after a short page, but a reload ignores hasMore.
        if (!hasMore && !newData) return;
        boolean isFirst = false;
        // A reload restarts at page 1. Any page-1 request, whether a reload or the first paging
        // call, is marked first, so the receiver renews the list and the header is fetched
        // afterwards.
        if (newData) mPage = 1;
        if (mPage == 1) {
            isFirst = true;
        }
        // Only a reload can reach this point with a live request; cancelling it stops the stale
        // page from arriving later.
        if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
            mMessagesSubscription.unsubscribe();
        }
        boolean finalIsFirst = isFirst;
        mMessagesSubscription = getDataProvider()
                .getDataProvider(mPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((v) -> hasMore =
                        CollectionsUtil.isNotEmpty(v) && v.size() >= 50)
                .subscribe((v) -> {
                    // Advancing before delivery means the next loadData asks for the following
                    // page.
                    mPage++;
                    mCallback.onData(v, finalIsFirst);
                    if (mMessagesSubscription != null
                        && mMessagesSubscription.isUnsubscribed()) {
                        mMessagesSubscription.unsubscribe();
                    }
                    // Clearing the field marks no page as in flight, which lets the next paging
                    // call through the guard at the top.
                    mMessagesSubscription = null;
                    // Only a first page triggers the header request, so the header arrives after
                    // the list has been renewed.
                    if (finalIsFirst) {
                        loadNotAuthStreams();
                    }
                }, (e) -> {
                    // After an error, mPage and hasMore keep their values, so the next call asks
                    // for the same page again.
                    mCallback.onError(e);
                    if(mMessagesSubscription != null
                        && !mMessagesSubscription.isUnsubscribed()) {
                        mMessagesSubscription.unsubscribe();
                    }
                    mMessagesSubscription = null;
                });
    }

    void loadNotAuthStreams(){
        // Allows at most one header request at a time; a call while one is active does nothing.
        if (mNotAuthSub != null && !mNotAuthSub.isUnsubscribed()) return;
        mNotAuthSub = getDataProvider()
                .provideNotAuthStreams()
                .observeOn(AndroidSchedulers.mainThread())
                .filter((notAuth) -> CollectionsUtil.isNotEmpty(notAuth.streams))
                .map((notAuth) -> new NoAuthHeaderData(notAuth.streams, notAuth.unreadCnt))
                .subscribe((data) -> {
                    // Delivered as a one-item list with renew false.
                    mCallback.onData(Collections.singletonList(data));
                    if (mNotAuthSub != null && !mNotAuthSub.isUnsubscribed()) {
                        mNotAuthSub.unsubscribe();
                    }
                    mNotAuthSub = null;
                }, (e) -> {
                    Timber.e(e);
                    if (mNotAuthSub != null
                            && !mNotAuthSub.isUnsubscribed()) {
                        mNotAuthSub.unsubscribe();
                    }
                    mNotAuthSub = null;
                });
    }

    @Override
    protected IStreamsDataProvider getDataProvider() {
        // Requires that the provider given to the constructor implements IStreamsDataProvider; any
        // other provider throws ClassCastException here.
        return (IStreamsDataProvider)super.getDataProvider();
    }
}
