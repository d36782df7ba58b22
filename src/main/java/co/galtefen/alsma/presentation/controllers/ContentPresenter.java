package co.galtefen.alsma.presentation.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.activity.QrScannerActivity;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.IPredefinedSearchFilterClickDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

/**
 * A presenter of a screen that shows content (a list, a grid, a map): it answers its search bar
 * through its delegates, and opens what is clicked in it.
 */
public class ContentPresenter extends BasePresenter<IViewType> implements SearchViewConfiguration.EventsListener {

    @Nullable
    private SearchViewConfiguration mSearchViewConfiguration;

    public ContentPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    /**
     * Null for a screen without a search bar.
     */
    @Nullable
    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }

    /**
     * The search bar's events come to this presenter.
     */
    public void setSearchViewConfiguration(@Nullable SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
        if (searchViewConfiguration != null) {
            searchViewConfiguration.setEventsListener(this);
        }
    }

    /**
     * Opens what the clicked item leads to.
     */
    public void onItemClick(IClickable item) {
        showScreen(item);
    }

    /**
     * Runs the item's action (call, chat, explore …) through the routers.
     */
    public void onActionClick(Object item, AlsmaActivity activity) {
        handleAction(item, activity);
    }

    // region search bar

    @Override
    public void onFiltersClick() {
        getSingleDelegate(IFilterDelegate.class).ifPresent(IFilterDelegate::onFilterClick);
    }

    @Override
    public void onAddClick() {
        getSingleDelegate(IAddActionDelegate.class).ifPresent(IAddActionDelegate::onAddClick);
    }

    @Override
    public void onContentTypeClick(View v) {
        getSingleDelegate(IContentTypeDelegate.class).ifPresent(delegate -> delegate.onContentTypeClick(v));
    }

    /**
     * Scans a code; the result comes back through onActivityResult.
     */
    @Override
    public void onQrSearchClick() {
        if (getFragment() != null) {
            QrScannerActivity.scanQr(getFragment(), getToolbarStyle(), new Bundle());
        }
    }

    /**
     * The search typed so far is replaced by the next one, which onSearch / onSearchClick start.
     */
    @Override
    public void cancelPreviousSearch() {
    }

    @Override
    public void onSearch(String query) {
        getSingleDelegate(ISearchActionDelegate.class).ifPresent(delegate -> delegate.onSearchChanges(query));
    }

    @Override
    public void onSearchClick(String query) {
        getSingleDelegate(ISearchActionDelegate.class).ifPresent(delegate -> delegate.onStartSearchClick(query));
    }

    @Override
    public void onSearchPredefinedItemClick(int position) {
        getSingleDelegate(IPredefinedSearchFilterClickDelegate.class).ifPresent(delegate -> delegate.onItemClick(position));
    }

    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QrScannerActivity.QR_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null && data.getExtras() != null) {
            getSingleDelegate(QrSearchDelegate.class).ifPresent(delegate -> delegate.handleData(data.getExtras()));
        }
    }
}
