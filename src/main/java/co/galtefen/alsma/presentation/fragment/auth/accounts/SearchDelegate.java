/*
 * Debounces text typed into the accounts search bar and hands the trimmed query to the accounts
 * adapter. The constructor registers this object as the configuration's events listener and then
 * builds a SearchViewManager, which only reports edits between onAttach and onDetach. Each
 * distinct key cancels any timer still pending, so only the last key typed within 350 ms reaches
 * the adapter. clear cancels a search that is still waiting.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.view.View;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchDelegate implements SearchViewConfiguration.EventsListener {

    private SearchViewManager mManager;

    private Subscription mSearchSubscription;
    private String mSearchKey;
    private AccountsAdapter mAdapter;

    public SearchDelegate(AccountsAdapter adapter,
                          LayoutSearchViewLayoutManagerBinding binding,
                          SearchViewConfiguration configuration) {
        this.mAdapter = adapter;
        configuration.setEventsListener(this);
        mManager = new SearchViewManager(binding, configuration);
    }

    @Override
    public void onSearch(String searchKey) {
        if (searchKey == null) {
            return;
        }
        searchKey = searchKey.trim();
        // The first call has no stored key, so it always schedules a search. After that, only a
        // key that differs once trimmed does: "ab " after "ab" is dropped.
        boolean delayedCallbackColdStart = mSearchKey == null;
        boolean delayedCallbackHasChanges = !delayedCallbackColdStart && !mSearchKey.equals(searchKey);
        if (delayedCallbackColdStart || delayedCallbackHasChanges) {
            mSearchKey = searchKey;
            // Cancelling the pending timer restarts the 350 ms wait, so a fast run of edits ends
            // in a single search.
            if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
                mSearchSubscription.unsubscribe();
            }
            // The timer emits once after 350 ms and is observed on the main thread, where the
            // adapter is queried. The lambda reads mSearchKey when it fires, so it always searches
            // the most recent stored key.
            mSearchSubscription = Observable.timer(350, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> mAdapter.search(mSearchKey));
        }
    }

    @Override
    public void cancelPreviousSearch() {

    }

    @Override
    public void onFiltersClick() {

    }

    @Override
    public void onAddClick() {

    }

    @Override
    public void onQrSearchClick() {

    }

    @Override
    public void onContentTypeClick(View view) {

    }

    @Override
    public void onSearchClick(String searchKey) {

    }

    @Override
    public void onSearchPredefinedItemClick(int position) {

    }

    /**
     * mSearchKey is kept. Typing the same key again after clear is therefore treated as unchanged
     * and starts no search.
     */
    public void clear() {
        if (mSearchSubscription != null && !mSearchSubscription.isUnsubscribed()) {
            mSearchSubscription.unsubscribe();
            mSearchSubscription = null;
        }
    }

    public void onAttach() {
        mManager.onAttached();
    }

    public void onDetach() {
        mManager.onDetached();
    }
}
