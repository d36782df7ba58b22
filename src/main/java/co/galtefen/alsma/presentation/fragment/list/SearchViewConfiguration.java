/*
 * Holds the state of a list screen's search bar as a data-binding observable. It covers flags for
 * the add, filters and QR buttons, a filters-active state, two separate hidden flags, the current
 * content type, an initial query, and a listener for the bar's user actions. Bound views read the
 * @Bindable getters. Each bindable setter calls notifyPropertyChanged with the matching BR id so
 * those views refresh. The boolean setters notify only when the value actually changes, while the
 * content type and listener setters notify on every call.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;

public class SearchViewConfiguration extends BaseObservable {

    private boolean hasAddButton = false;
    private boolean hasFiltersButton = false;
    private boolean filtersState = false;
    private boolean mHasPredefinedFilters;
    /**
     * Changed through setIsHided and kept apart from isAlwaysHidden, so hiding and showing the bar
     * here never touches the permanent flag.
     */
    private boolean isHided = false;
    private boolean isAlwaysHidden = false;
    private boolean hasQrScan = false;

    private String mInitialSearchString;

    @Nullable
    private ContentTypeDelegate.ContentType currentContentType;
    @Nullable
    private EventsListener eventsListener;

    public SearchViewConfiguration() {
    }


    public SearchViewConfiguration(@Nullable EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    /**
     * Receives the bar's user actions. onSearch and onSearchClick both carry the query text, and
     * onSearchPredefinedItemClick carries the chosen predefined item's position.
     */
    public interface EventsListener {
        void onFiltersClick();

        void onAddClick();

        void onContentTypeClick(View v);

        void onQrSearchClick();

        void cancelPreviousSearch();

        void onSearch(String query);
        void onSearchClick(String query);

        void onSearchPredefinedItemClick(final int position);
    }

    @Bindable
    public boolean isFiltersState() {
        return filtersState;
    }

    /**
     * Skips notifyPropertyChanged when the value is unchanged, so repeated calls with the same
     * state cause no rebinding; the other boolean setters follow the same pattern.
     */
    public void setFiltersState(boolean filtersState) {
        if (this.filtersState != filtersState) {
            this.filtersState = filtersState;
            notifyPropertyChanged(BR.filtersState);
        }
    }

    public boolean isHasPredefinedFilters() {
        return mHasPredefinedFilters;
    }

    public void setHasPredefinedFilters(boolean hasPredefinedFilters) {
        mHasPredefinedFilters = hasPredefinedFilters;
    }

    @Bindable
    public boolean isHasAddButton() {
        return hasAddButton;
    }

    public void setHasAddButton(boolean hasAddButton) {
        if (this.hasAddButton != hasAddButton) {
            this.hasAddButton = hasAddButton;
            notifyPropertyChanged(BR.hasAddButton);
        }
    }

    public void setHasQrScan(final boolean hasQrScan) {
        if (this.hasQrScan != hasQrScan) {
            this.hasQrScan = hasQrScan;
            notifyPropertyChanged(BR.hasQrScan);
        }
    }

    public void setAlwaysHidden(final boolean alwaysHidden) {
        if (isAlwaysHidden != alwaysHidden) {
            isAlwaysHidden = alwaysHidden;
            notifyPropertyChanged(BR.alwaysHidden);
        }
    }

    /**
     * Hides the whole search bar, its buttons with it, for good.
     */
    public void hideAll() {
        setAlwaysHidden(true);
    }

    @Bindable
    public boolean isAlwaysHidden() {
        return isAlwaysHidden;
    }

    @Bindable
    public boolean isHided() {
        return isHided;
    }

    public void setIsHided(boolean hided) {
        if (isHided != hided) {
            isHided = hided;
            notifyPropertyChanged(BR.hided);
        }
    }

    @Bindable
    public boolean isHasFiltersButton() {
        return hasFiltersButton;
    }

    public void setHasFiltersButton(boolean hasFiltersButton) {
        if (this.hasFiltersButton != hasFiltersButton) {
            this.hasFiltersButton = hasFiltersButton;
            notifyPropertyChanged(BR.hasFiltersButton);
        }
    }

    @Bindable
    public boolean isHasQrScan() {
        return hasQrScan;
    }

    /**
     * Stored without notification; getInitialSearchString returns null until this is called.
     */
    public void setInitialSearchString(final String initialSearchString) {
        mInitialSearchString = initialSearchString;
    }

    @Nullable
    public String getInitialSearchString() {
        return mInitialSearchString;
    }

    @Bindable
    @Nullable
    public ContentTypeDelegate.ContentType getCurrentContentType() {
        return currentContentType;
    }

    /**
     * Notifies on every call, even with the same or a null value, unlike the boolean setters.
     */
    public void setCurrentContentType(@Nullable ContentTypeDelegate.ContentType currentContentType) {
        this.currentContentType = currentContentType;
        notifyPropertyChanged(BR.currentContentType);
    }

    @Bindable
    @Nullable
    public EventsListener getEventsListener() {
        return eventsListener;
    }

    /**
     * Null is accepted; the notification lets views bound to the listener pick up the replacement.
     */
    public void setEventsListener(@Nullable EventsListener eventsListener) {
        this.eventsListener = eventsListener;
        notifyPropertyChanged(BR.eventsListener);
    }
}
