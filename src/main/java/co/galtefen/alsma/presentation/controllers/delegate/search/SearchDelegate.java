/*
 * Base class for search delegates that debounces typed text, sends both typed and submitted text
 * to the subclass's onStartSearch, and shows or hides the search view by login state. Each change
 * to the typed text restarts a 350 ms timer that calls onStartSearch with auto true. A submit
 * cancels any pending timer and calls it at once with auto false. Both paths trim the text and
 * store it in mSearchText.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.widget.EditText;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class SearchDelegate extends BaseDelegate implements ISearchActionDelegate {

    private Subscription mSearchDelaySubscription;
    /**
     * Last trimmed text; "cat " arriving after "cat" equals it and is ignored.
     */
    private String mSearchText;

    @Override
    public boolean onSearchChanges(String text) {
        String prepared = text.trim();
        if (prepared.equals(mSearchText)){
            return true;
        }
        mSearchText = prepared;
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
        }
        // The timer reads mSearchText when it fires, and each new change cancels the previous
        // timer, so only the latest text is searched.
        mSearchDelaySubscription = Observable.timer(350, TimeUnit.MILLISECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onStartSearch(mSearchText, true));
        getPresenter().addSubscription(mSearchDelaySubscription);
        return true;
    }

    protected abstract void onStartSearch(String searchText, boolean auto);

    protected EditText getSearchView() {
        return ((SearchViewLayoutManager) getPresenter().getLayoutManager()).getSearchView();
    }

    @Override
    public boolean onStartSearchClick(String query) {
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
            // Nulled so a later text change finds no stale timer to cancel.
            mSearchDelaySubscription = null;
        }
        mSearchText = query.trim();
        onStartSearch(mSearchText, false);
        return true;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        addSubscription(AlsmSDK.getInstance()
                .authentications()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSearchViewVisibility));
        // The current login state is applied right away, so visibility is correct before the
        // stream emits.
        updateSearchViewVisibility(getPresenter().getAuthWatcher().isLoggedIn());
    }

    private void updateSearchViewVisibility(boolean authorized){
        if (getPresenter() instanceof ContentPresenter) {
            SearchViewConfiguration configuration =
                    ((ContentPresenter) getPresenter()).getSearchViewConfiguration();
            if (configuration != null) {
                // Logged out, the view is hidden when the view type's isSearchAuth is set; logged
                // in, it is always shown.
                if (!authorized) {
                    configuration.setIsHided(getPresenter().getViewType().isSearchAuth());
                } else {
                    configuration.setIsHided(false);
                }
            }
        }
    }
}
