/*
 * Fetches messages for the focused adapter through an IDiscussionBoardAdapterDataProvider. Each
 * batch goes to mCallback, a MessageToTreeTransformationHandler built on the adapter's transformer
 * callbacks, always on the main thread. One request at a time is kept in mMessagesSubscription:
 * loadData and initialLoad return early while it is active, but fillDataHole cancels it and takes
 * its place. Paging state is the page counter plus hasMore, which turns false once a batch comes
 * back null or empty.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.LoadDelegate;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.structured.MessageToTreeTransformationHandler;
import co.galtefen.alsma.presentation.adapter.chat.structured.MessageToTreeTransformer;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class FocusedMessagesLoadDelegate extends LoadDelegate<List<SynergyChatMessage>> {

	/**
	 * Page size; the adapter compares each batch's row growth with it in onReady.
	 */
	public static final int LIMIT = 50;

	private boolean hasMore = true;
	/**
	 * Next page to request; pages count from 1 and initialLoad leaves it at 2.
	 */
	private int page = 1;

	private final ILoadDelegateCallback<List<SynergyChatMessage>> mCallback;

	FocusedMessagesLoadDelegate(ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> callbacks,
	                                   IDiscussionBoardAdapterDataProvider dataProvider) {
		super(null, dataProvider);

		MessageToTreeTransformer helper = new MessageToTreeTransformer();
		mCallback = new MessageToTreeTransformationHandler(helper, callbacks);
	}


	@Override
	protected IDiscussionBoardAdapterDataProvider getDataProvider() {
		return (IDiscussionBoardAdapterDataProvider) super.getDataProvider();
	}

	void fillDataHole(SynergyChatMessage message, StreamLoadDirection direction) {
		// A hole fill replaces any request in flight, unlike loadData, which waits for it to
		// finish.
		if (mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
			mMessagesSubscription.unsubscribe();
		}

		mMessagesSubscription = getDataProvider().fillDataHoleAtIndex(message, direction)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(data -> {
					mCallback.onData(data, false);
				}, mCallback::onError);
	}

	@Override
	public void loadData(boolean isReload) {
		loadData(isReload, false, null);
	}

	public void loadData(boolean isReload, boolean forceReload, SynergyChatMessage latestMessage) {
		if(mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
			return;
		}

		if (isReload) {
			// A reload resets hasMore before fetching; forceReload and latestMessage go straight
			// to the provider.
			this.hasMore = true;

			mMessagesSubscription = getDataProvider().getForceReloadData(forceReload, latestMessage)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnNext(data -> FocusedMessagesLoadDelegate.this.hasMore = data != null && data.size() != 0)
					.subscribe(data -> {
						mCallback.onData(data, false);
					}, mCallback::onError);


			// page also advances after a reload.
			this.page++;
			return;
		}

		if (!hasMore) return;

		mMessagesSubscription = getDataProvider().getDataProvider(page)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(data -> FocusedMessagesLoadDelegate.this.hasMore = data != null && data.size() != 0)
				.subscribe(data -> {
					mCallback.onData(data, false);
				}, mCallback::onError);

		// page advances when the request is started, not when it succeeds, so the next call asks
		// for the following page even if this one fails.
		this.page++;
	}

	@Override
	public void initialLoad() {
		if(mMessagesSubscription != null && !mMessagesSubscription.isUnsubscribed()) {
			return;
		}

		// This subscription is kept in mMessagesSubscription, so the guard above blocks a
		// loadData call made while it runs. page moves past page 1 here.
		mMessagesSubscription = getDataProvider().getDataProvider(1)
		                 .observeOn(AndroidSchedulers.mainThread())
		                 .doOnNext(data -> mCallback.onData(data, true))
		                 .flatMap(it -> {
		                 	// The newest message of page 1 is its last element; an empty page
		                 	// gives null and a forceReload of false.
		                 	int count = it.size();
		                 	SynergyChatMessage latest = count > 0 ? it.get(it.size() - 1) : null;
		                 	return getDataProvider().getForceReloadData(latest != null, latest);
		                 })
		                 .observeOn(AndroidSchedulers.mainThread())
		                 .subscribe(data -> {
		                 	mCallback.onData(data, false);
		                 }, mCallback::onError);

		// Set right after subscribing, so the next loadMore asks for page 2.
		this.page = 2;
	}
}
