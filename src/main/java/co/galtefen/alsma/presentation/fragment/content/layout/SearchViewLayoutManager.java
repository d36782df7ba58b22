/*
 * Builds a search bar row on top of the toolbar layout and reports what the user types, picks and
 * taps to the events listener of a SearchViewConfiguration. The configuration has to be set before
 * initView, which inflates the row; onAttached then wires the text watcher and editor action
 * listener, and onDetach removes them. A strip of predefined filters (agenda days or other filter
 * parameters) can be filled in once the view exists. The search button switches the row between
 * that strip and a text field through ConstraintSet changes animated by TransitionManager. Typed
 * text goes out through onSearch on each change, while the keyboard's search or done action and
 * the cancel button send onSearchClick.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.Observable;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.transition.TransitionManager;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.ItemChatFilterNetworkAllBinding;
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBinding;
import co.galtefen.databinding.ItemListAgendaCalendarAllBinding;
import co.galtefen.databinding.ItemListAgendaCalendarDayBinding;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchViewLayoutManager extends ToolbarLayoutManager {

    /**
     * Null until initView runs with a configuration set; the public setters that use mBinding
     * without a check need it to exist.
     */
    private LayoutSearchViewLayoutManagerBinding mBinding;

    private SearchViewConfiguration mSearchViewConfiguration;
    /**
     * Holds the agenda item bindings in the order they were added to the filter container, so
     * setCurrentAgendaFilter can mark the checked item.
     */
    private List<ViewDataBinding> mAgendaBindings;
    /**
     * Holds only the bindings the factory produced; a parameter with no binding is skipped, so
     * indexes here may not line up with the parameter list.
     */
    private List<ViewDataBinding> mFilterParamsBindings;
    /**
     * True once toggleSearchMode has shown the text field, and false again after cancelSearchMode;
     * while true, the search button acts as the QR or clear action instead.
     */
    private boolean searchMode = false;


    public SearchViewLayoutManager() {
    }

    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }

    /**
     * Before initView the configuration is only stored; after it, a non-null initial string is
     * written into the field, which also runs the text watcher if onAttached has already added it.
     */
    public void setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
        if (mBinding != null
                && mSearchViewConfiguration != null
                && mSearchViewConfiguration.getInitialSearchString() != null) {
            getSearchView().setText(mSearchViewConfiguration.getInitialSearchString());
        }
    }

    /**
     * Replaces any earlier items: the container is emptied and a new bindings list is started.
     * Needs initView to have built mBinding, and the empty branch also needs a configuration.
     */
    public void setAgendaFilterItems(List<AgendaFilterParameter> parameters) {
        mAgendaBindings = new ArrayList<>();
        mBinding.predefinedFiltersContainer.removeAllViews();
        if (parameters != null
            && !parameters.isEmpty()) {
            // Short weekday names for the default locale, indexed by the Calendar day constants,
            // handed to each day item for its label.
            String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            mBinding.setHasPredefined(true);
            mBinding.setIsQrIcon(false);
            for (AgendaFilterParameter filterParameter : parameters) {
                ViewDataBinding viewDataBinding;
                // A _type of 0 gets the "all" layout and any other value gets the day layout.
                // Inflating with attachToParent true adds each item to the container in list
                // order.
                if (filterParameter._type == 0) {
                    viewDataBinding = ItemListAgendaCalendarAllBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                } else {
                    viewDataBinding = ItemListAgendaCalendarDayBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                    viewDataBinding.setVariable(BR.weekdays, weekdays);
                }

                viewDataBinding.setVariable(BR.item, filterParameter);
                viewDataBinding.getRoot().setOnClickListener(v -> {
                    // The position is looked up at click time from the view's index among all
                    // children of the container, so it follows the current child order.
                    int position = mBinding.predefinedFiltersContainer.indexOfChild(v);
                    mSearchViewConfiguration.getEventsListener().onSearchPredefinedItemClick(position);
                });
                mAgendaBindings.add(viewDataBinding);
            }
            // The widths depend on the container's measured width, which is only known after
            // layout, so the resize waits for the next pre-draw pass. The listener removes itself
            // so it runs once; returning false cancels that frame, and the new widths are drawn in
            // the next one.
            mBinding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mBinding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                    optimizeFilterWidth();
                    return false;
                }
            });
        } else {
            // With no items the filter strip is hidden and the QR icon follows the configuration;
            // with items the QR icon is turned off.
            mBinding.setHasPredefined(false);
            mBinding.setIsQrIcon(mSearchViewConfiguration.isHasQrScan());
        }
    }

    /**
     * Unlike setAgendaFilterItems, this does not empty the container, so new items are appended
     * after whatever it already holds.
     */
    public void setPredefinedFilters(@NonNull List<? extends IFilterParameter> parameters) {
        mFilterParamsBindings = new ArrayList<>();
        for (IFilterParameter item : parameters) {
            // The factory inflates and attaches the item itself and returns null for a parameter
            // it has no layout for.
            ViewDataBinding binding = FilterItemsBindingsFactory.INSTANCE.provideItemBindingForFilterParameter(mBinding.getRoot().getContext(), item, mBinding.predefinedFiltersContainer, true);
            if (binding == null) continue;
            binding.getRoot().setOnClickListener(v -> {
                int position = mBinding.predefinedFiltersContainer.indexOfChild(v);
                mSearchViewConfiguration.getEventsListener().onSearchPredefinedItemClick(position);
            });
            mFilterParamsBindings.add(binding);
        }
        mBinding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBinding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                optimizeFilterWidth();
                return false;
            }
        });
    }

    /**
     * The watcher is taken off while the text is cleared, so clearing sends no onSearch and no
     * cancelPreviousSearch; it is added back afterwards.
     */
    public void clearSearch() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setText(null);
            mBinding.setIsCancelIconVisible(false);
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
        }
    }

    public EditText getSearchView() {
        return mBinding == null ? null : mBinding.searchTextArea;
    }

    void invalidateLayoutTies() {
    }

    /**
     * Gives every filter child the same width: the container width split evenly with integer
     * division, then clamped between the min and max day dimensions. For example, a 900 px
     * container with 7 children gives 128 px before clamping. With many children the min width
     * wins, and the children together become wider than the container.
     */
    void optimizeFilterWidth() {
        int view_count = mBinding.predefinedFiltersContainer.getChildCount();
        // This return also keeps the division below from dividing by zero.
        if (view_count == 0) return;
        int container_width = mBinding.predefinedFiltersScrollingContainer.getWidth();
        int dayMaxWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_max_width);
        int dayMinWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_min_width);
        int dayWidth = Math.max(dayMinWidth, Math.min(container_width / view_count, dayMaxWidth));
        for (int i = 0; i < view_count; i++) {
            View view = mBinding.predefinedFiltersContainer.getChildAt(i);
            view.getLayoutParams().width = dayWidth;
            view.requestLayout();
        }
    }

    /**
     * Compares by reference, so an item is checked only for the same AgendaFilterParameter
     * instance given to setAgendaFilterItems; an equal but different object leaves every item
     * unchecked. Does nothing before items were set.
     */
    public void setCurrentAgendaFilter(AgendaFilterParameter parameter) {
        if (mAgendaBindings != null) {
            for (ViewDataBinding binding : mAgendaBindings) {
                // mAgendaBindings only holds the two agenda item types, so any binding that is not
                // the "all" type is cast to the day type.
                boolean isSelected = (binding instanceof ItemListAgendaCalendarAllBinding
                        ? ((ItemListAgendaCalendarAllBinding)binding).getItem()
                        : (((ItemListAgendaCalendarDayBinding)binding).getItem())) == parameter;
                binding.setVariable(BR.checked, isSelected);
            }
        }
    }

    /**
     * Only chat network item bindings take part and other binding types are skipped; the match is
     * by reference, as in setCurrentAgendaFilter.
     */
    public void setCurrentFilterParameter(@NonNull IFilterParameter filterParameter) {
        if (mFilterParamsBindings != null) {
            for (ViewDataBinding binding : mFilterParamsBindings) {
                ChatNetworkFilterParameter item = null;
                if (binding instanceof ItemChatFilterNetworkAllBinding) {
                    item = ((ItemChatFilterNetworkAllBinding) binding).getItem();
                } else if (binding instanceof ItemChatFilterNetworkSpecificBinding) {
                    item = ((ItemChatFilterNetworkSpecificBinding) binding).getItem();

                }
                if (item == null) continue;
                boolean isSelected = item == filterParameter;
                binding.setVariable(BR.checked, isSelected);
            }
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup viewGroup) {
        super.initView(context, viewGroup);
        // Without a configuration set beforehand no search row is built, mBinding stays null and
        // getSearchView returns null.
        if (mSearchViewConfiguration != null) {
            // Inflated against the root for its layout params but not attached; addTop adds it
            // once it is set up.
            mBinding = LayoutSearchViewLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            mBinding.setSearchConfiguration(mSearchViewConfiguration);
            mBinding.cancelSearchButton.setOnClickListener(v -> {
                if (mSearchViewConfiguration == null) return;
                SearchViewConfiguration.EventsListener eventsListener = mSearchViewConfiguration.getEventsListener();
                if (eventsListener == null) return;
                // The cast needs the view's context to be an Activity.
                DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.setIsCancelIconVisible(false);
                // The text is cleared first, so onSearchClick always receives an empty string
                // here; if the watcher is attached, setText also sends onSearch with the empty
                // text.
                mBinding.searchTextArea.setText("");
                eventsListener.onSearchClick(mBinding.searchTextArea.getText().toString());
                mBinding.searchTextArea.clearFocus();
            });
            // At start the cancel icon shows only if the field already holds text.
            mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(mBinding.searchTextArea.text()));
            mBinding.searchBtn.setOnClickListener(v -> toggleSearchMode());
            mBinding.cancel.setOnClickListener(v -> cancelSearchMode());
            mBinding.setIsQrIcon(mSearchViewConfiguration.isHasQrScan());
            mBinding.executePendingBindings();
            addTop(mBinding.getRoot());
        }
    }

    /**
     * With predefined filters shown, the first tap opens the text field, and later taps in search
     * mode act as the QR or clear action. Without predefined filters every tap is that action. The
     * QR or clear action only happens when the configuration has QR scan.
     */
    private void toggleSearchMode() {
        if (mBinding.getHasPredefined()) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) mBinding.getRoot());
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
            // The transition is started in both branches, but only the entering branch applies
            // constraint changes.
            if (searchMode) {
                // When an initial search string is set, the tap clears it along with the field
                // text and cancels the search; otherwise it opens the QR scan.
                if (mSearchViewConfiguration.isHasQrScan()) {
                    if (mSearchViewConfiguration.getInitialSearchString() != null) {
                        mSearchViewConfiguration.setInitialSearchString(null);
                        mBinding.searchTextArea.setText(null);
                        mSearchViewConfiguration.getEventsListener().onSearchClick("");
                        mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
                    } else {
                        mSearchViewConfiguration.getEventsListener().onQrSearchClick();
                    }
                }
            } else {
                mBinding.setIsQrIcon(mSearchViewConfiguration.isHasQrScan());
                searchMode = true;
                // Stretches the text field from the search button to the cancel button, then shows
                // the field and cancel button in place of the filter strip.
                constraintSet.connect(R.id.search_text_area, ConstraintSet.END, R.id.cancel, ConstraintSet.START, 0);
                constraintSet.connect(R.id.search_text_area, ConstraintSet.START, R.id.search_btn, ConstraintSet.END, 0);
                constraintSet.setVisibility(R.id.cancel, ConstraintSet.VISIBLE);
                constraintSet.setVisibility(R.id.search_text_area, ConstraintSet.VISIBLE);
                constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, ConstraintSet.GONE);
                constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());
                mBinding.searchTextArea.bringToFront();
                mBinding.cancel.bringToFront();
                // The field takes focus first, so the soft keyboard shown next types into it.
                mBinding.searchTextArea.requestFocus();
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
            }
        } else {
            if (mSearchViewConfiguration.isHasQrScan()) {
                if (mSearchViewConfiguration.getInitialSearchString() != null) {
                    mSearchViewConfiguration.setInitialSearchString(null);
                    mBinding.searchTextArea.setText(null);
                    mSearchViewConfiguration.getEventsListener().onSearchClick("");
                    mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
                } else {
                    mSearchViewConfiguration.getEventsListener().onQrSearchClick();
                }
            }
        }

        // Reached on every path. An initial string still left here, for example after entering
        // search mode or when QR scan is off, is cleared and the search is reset the same way.
        if (mSearchViewConfiguration.getInitialSearchString() != null) {
            mSearchViewConfiguration.setInitialSearchString(null);
            mBinding.searchTextArea.setText(null);
            mSearchViewConfiguration.getEventsListener().onSearchClick("");
            mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
        }

        mBinding.cancelSearchButton.bringToFront();
        mBinding.getRoot().requestLayout();
    }

    /**
     * Undoes toggleSearchMode's layout: the field and cancel button are hidden, the field's end is
     * tied back to the filter button, the filter strip is shown, and searchMode is reset.
     */
    private void cancelSearchMode() {
        mBinding.setIsQrIcon(false);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) mBinding.getRoot());
        TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
        searchMode = false;
        constraintSet.connect(R.id.search_text_area, ConstraintSet.END, R.id.filter, ConstraintSet.START, 0);
        constraintSet.setVisibility(R.id.cancel, ConstraintSet.GONE);
        constraintSet.setVisibility(R.id.search_text_area, ConstraintSet.GONE);
        constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, ConstraintSet.VISIBLE);
        constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());
        mBinding.predefinedFiltersScrollingContainer.bringToFront();
        DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
        // Clearing the text runs the watcher if it is attached, which sends onSearch with the
        // empty text before the cancelPreviousSearch below.
        mBinding.searchTextArea.setText((String) null);
        mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
    }

    @Override
    public void onAttached(Bundle savedInstance) {
        super.onAttached(savedInstance);
        // This registration mirrors onDetach; both need mBinding, so neither does anything when no
        // search row was built.
        if (mBinding != null) {
            mBinding.addOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.addOnRebindCallback(mRebindCallback);
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(mEditorActionListener);

            // Re-run the search when the field still holds the initial query
            if (mSearchViewConfiguration.getInitialSearchString() != null &&
                    mSearchViewConfiguration.getInitialSearchString().equals(getSearchView().getText().toString())) {
                mSearchViewConfiguration.getEventsListener().onSearch(mSearchViewConfiguration.getInitialSearchString());
            }
        }

    }

    @Override
    public void onDetach() {
        // Removes exactly what onAttached added, before the base class detaches.
        if (mBinding != null) {
            mBinding.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.removeOnRebindCallback(mRebindCallback);
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(null);
        }
        super.onDetach();
    }

    /**
     * Reacts only to the three listed binding properties and ignores any other property change.
     */
    private final Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            // Binding ids of the properties that affect the layout
            if (propertyId == BR.hasAddButton
                    || propertyId == BR.currentContentType
                    || propertyId == BR.hasFiltersButton) {
                invalidateLayoutTies();
            }
        }
    };
    /**
     * Starting a delayed transition before each rebind animates the layout changes the binding
     * makes; returning true lets the rebind go ahead.
     */
    private OnRebindCallback<LayoutSearchViewLayoutManagerBinding> mRebindCallback = new OnRebindCallback<LayoutSearchViewLayoutManagerBinding>() {
        @Override
        public boolean onPreBind(LayoutSearchViewLayoutManagerBinding binding) {
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
            return true;
        }
    };
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Each edit first cancels a running search when an initial string is set or QR scan is on.
        // It then searches with the full new text and shows the cancel icon only for non-empty
        // text. Nothing happens without a configuration or listener.
        @Override
        public void afterTextChanged(Editable s) {
            if (mSearchViewConfiguration == null) return;
            SearchViewConfiguration.EventsListener eventsListener = mSearchViewConfiguration.getEventsListener();
            if (eventsListener == null) return;
            if (mSearchViewConfiguration.getInitialSearchString() != null || mSearchViewConfiguration.isHasQrScan()) {
                mSearchViewConfiguration.getEventsListener().cancelPreviousSearch();
            }
            String searchString = s.toString();
            eventsListener.onSearch(searchString);
            mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(searchString));
        }
    };
    private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search and done actions are handled, and they return true even with no
            // listener, so the key is consumed. Other actions return false and get the default
            // handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_DONE:
                    Keyboard.hide(v.getContext(), v);
                    if (mSearchViewConfiguration == null) return true;
                    SearchViewConfiguration.EventsListener eventsListener = mSearchViewConfiguration.getEventsListener();
                    if (eventsListener == null) return true;
                    eventsListener.onSearchClick(v.getText().toString());
                    mBinding.searchTextArea.clearFocus();
                    return true;
            }
            return false;
        }
    };

    /**
     * Describes a source of predefined filter views as a count plus a view for each index.
     */
    public interface IPredefinedFiltersFactory {
        int getCount();

        View getItemView(int index);
    }
}
