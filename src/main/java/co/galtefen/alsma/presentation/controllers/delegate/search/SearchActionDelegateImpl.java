/*
 * Drives the explore list's search mode: it sets the search text on the data provider, switches
 * the content type while searching and shows a dropdown of filter suggestions. onStartSearch,
 * reached from SearchDelegate's debounced or explicit path, enters search mode on the first
 * non-empty text and restores the default display type on empty text, then forces a reload.
 * onSuccessDataLoad then opens or refills the dropdown only for automatic searches. Tapping a
 * suggestion clears the search and adds that filter value to every filter delegate; back press
 * closes the dropdown.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.app.Activity;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.dialog.SearchAutocompleteDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.List;

public class SearchActionDelegateImpl extends SearchDelegate
        implements IListDataDependableDelegate, INavigationDelegate {

    /**
     * Last non-empty search text, passed to the dialog together with the suggestions.
     */
    private String mSearchString;
    /**
     * True from the first non-empty search until an empty one, so the content-type switch runs
     * once per search session.
     */
    private boolean mSearchMode = false;
    /**
     * Whether the last search came from typing; suggestions are shown only when true.
     */
    private boolean mAuto = true;
    private SearchAutocompleteDialog mDialog;
    /**
     * Cached, so the same predicate instance is passed each time search mode starts.
     */
    private Predicate<ContentTypeDelegate.ContentType> mPredicate;
    private final SearchAutocompleteDialog.OnAutocompleteItemClickListener mAutocompleteItemClickListener;

    public SearchActionDelegateImpl(){
        super();

        // Built in the constructor because the field is final; getPresenter is only called when an
        // item is tapped.
        mAutocompleteItemClickListener = (item, value) -> {

            //clear search
            dismissDialog();

            // Assumes the search view's context is an Activity.
            DeviceUtils.hideSoftKeyboard((Activity) getSearchView().getContext());
            // The typed text is cleared from both the data provider and the layout before the
            // filter is added, so the chosen suggestion takes the place of the text query.
            getPresenter().getExploreDataProvider().setSearchData(null);
            ((SearchViewLayoutManager) getPresenter().getLayoutManager())
                    .clearSearch();
            //set parameter
            getDelegates(IFilterDelegate.class)
                    .forEach(filterDelegate -> filterDelegate.addFilterItem(item.getFilterId(), value));
        };
    }

    @Override
    protected void onStartSearch(String search, boolean auto) {
        this.mAuto = auto;
        BasePresenter presenter = getPresenter();
        Optional<IContentTypeDelegate> contentTypeDelegate
                = getSingleDelegate(IContentTypeDelegate.class);
        // Empty or null text leaves search mode.
        if (TextUtils.isEmpty(search)) {
            this.mSearchString = null;
            this.mSearchMode = false;
            presenter.getExploreDataProvider().setSearchData(null);
            //set prev or default value

            DisplayType displayTypeReset = presenter.getViewType().getDefaultDisplayType() == null?
                    presenter.getViewType().getDisplayType() : presenter.getViewType().getDefaultDisplayType();

            DisplayType finalDisplayTypeReset = displayTypeReset;
            contentTypeDelegate
                    .ifPresent(delegate -> {
                        // When both are null the first content type's display type is used; with
                        // no content types null is passed and updateContentType changes nothing.
                        updateContentType(delegate,
                                finalDisplayTypeReset == null
                                        && delegate.getContentTypes().size() > 0?
                                        delegate.getContentTypes().get(0).getDisplayType()
                                        : finalDisplayTypeReset
                        );
                        // A null predicate lifts the search-only restriction on content types.
                        delegate.setContentTypePredicate(null);
                    });
            dismissDialog();
        }else if (!TextUtils.isEmpty(search)) {
            presenter.getExploreDataProvider().setSearchData(search);
            // Switching only on entry means a content type the user picks while searching is not
            // overridden by each keystroke.
            if (!mSearchMode){
                DisplayType searchDefaultType = presenter.getViewType().getSearchDisplayType();
                contentTypeDelegate
                        .ifPresent(delegate -> {
                            updateContentType(delegate, searchDefaultType);
                            delegate.setContentTypePredicate(getDisplayTypesInSearchPredicate());
                        });
                this.mSearchMode = true;
            }
            this.mSearchString = search;
        }
        // An explicit submit closes the dropdown in both branches; automatic searches keep it so
        // the next load can refill it.
        if (!mAuto) dismissDialog();
        // Runs for empty text too, so the list reloads without the cleared search.
        presenter.forceReloadDataForSearch();
    }

    private void updateContentType(IContentTypeDelegate delegate, DisplayType searchDefaultType) {
        // Null keeps the current content type; otherwise the first content type whose display type
        // is the same object becomes current, and no match leaves it unchanged.
        if (searchDefaultType != null){
            Stream.of(delegate.getContentTypes())
                    .filter(contentType -> contentType.getDisplayType() == searchDefaultType)
                    .findFirst()
                    .executeIfPresent(delegate::setCurrentContentType);
        }
    }

    private Predicate<ContentTypeDelegate.ContentType> getDisplayTypesInSearchPredicate() {
       if (mPredicate == null){
           // In search mode only content types whose display type has canSearch stay available.
           mPredicate = contentType -> contentType.getDisplayType().canSearch;
       }
       return mPredicate;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        // Only automatic searches in search mode get suggestions, since the explicit path has
        // already dismissed the dialog.
        if (mSearchMode && mAuto) {
            List<FilterAutocompleteItem> filtersAutocomplete = response.getFiltersAutocomplete();
            if (hasFilters(filtersAutocomplete)) {
                // An open dialog is reused and refilled; otherwise a new one is anchored under the
                // search view.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.hide(false);
                } else {
                    mDialog = new SearchAutocompleteDialog(getPresenter().getContext(), mAutocompleteItemClickListener);
                    mDialog.showAsDropDown(getSearchView());
                }
                mDialog.setFiltersAutocomplete(mSearchString, filtersAutocomplete);
            }else if (mDialog != null && mDialog.isShowing()){
                mDialog.hide(true);
            }
        }
    }

    private boolean hasFilters(List<FilterAutocompleteItem> filtersAutocomplete) {
        // Usable means at least one item with a positive count: counts 0 and 3 pass, all zeros do
        // not.
        return filtersAutocomplete != null && !filtersAutocomplete.isEmpty()
                &&  Stream.of(filtersAutocomplete)
                .anyMatch(value -> value.count() > 0);
    }

    @Override
    public void onErrorDataLoad(Throwable error, @IDataAdapterEventsListener.LoadType int loadType) {
    }

    /**
     * Always drops the dialog; returns true only when one existed and was not hidden, which tells
     * onBackPressed whether a visible dropdown was closed.
     */
    private boolean dismissDialog() {
        if (mDialog != null){
            boolean wasNotVisible = mDialog.isHidden();
            mDialog.dismiss();
            mDialog = null;
            return !wasNotVisible;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only when it closed a visible dropdown.
        return dismissDialog();
    }
}
