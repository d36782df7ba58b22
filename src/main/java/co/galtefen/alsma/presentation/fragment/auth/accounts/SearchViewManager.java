/*
 * Connects the views of a search-bar binding to the events listener of a SearchViewConfiguration.
 * Text edits, IME done or search actions and the clear button are routed to whatever listener the
 * configuration holds when each event happens, so a listener set after construction is still
 * reached. The text watcher and editor listener exist only between onAttached and onDetached.
 * toggleSearchMode uses an animated constraint change to switch between a strip of predefined
 * filters and an expanded search field. It does this only when the binding reports predefined
 * items, and searchMode records which layout is shown.
 */
package co.galtefen.alsma.presentation.fragment.auth.accounts;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

class SearchViewManager {

    /**
     * Sends the full text to onSearch after every edit and shows the clear icon only while the
     * text is non-empty. Nothing happens without a configuration or a listener.
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            if (mSearchViewConfiguration != null) {
                SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    String query = s.toString();
                    listener.onSearch(query);
                    mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(query));
                }
            }
        }
    };
    /**
     * Only the DONE and SEARCH actions are consumed, by returning true. The keyboard is hidden
     * even when no listener is set, and other actions return false so default handling continues.
     */
    private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                Keyboard.hide(v.getContext(), v);

                if (mSearchViewConfiguration != null) {
                    SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                    if (listener != null) {
                        listener.onSearchClick(v.getText().toString());
                        mBinding.searchTextArea.clearFocus();
                    }
                }
                return true;
            }
            return false;
        }
    };
    private LayoutSearchViewLayoutManagerBinding mBinding;
    private SearchViewConfiguration mSearchViewConfiguration;

    /**
     * @param binding       initialized binding
     * @param configuration an object containing all user configurations
     */
    SearchViewManager(LayoutSearchViewLayoutManagerBinding binding, SearchViewConfiguration configuration) {
        mBinding = binding;
        mSearchViewConfiguration = configuration;

        // The field is emptied before onSearchClick runs, so the listener always receives "" here.
        // While the watcher is attached, the same setText also reaches onSearch with an empty
        // query. The Activity cast requires the root view's context to be an Activity.
        mBinding.cancelSearchButton.setOnClickListener(v -> {
            if (mSearchViewConfiguration != null) {
                SearchViewConfiguration.EventsListener listener = mSearchViewConfiguration.getEventsListener();
                if (listener != null) {
                    DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                    mBinding.setIsCancelIconVisible(false);
                    mBinding.searchTextArea.setText("");
                    listener.onSearchClick(mBinding.searchTextArea.getText().toString());
                    mBinding.searchTextArea.clearFocus();
                }
            }
        });
        // The watcher is not attached yet, so the initial icon state is taken from whatever text
        // the field already holds.
        mBinding.setIsCancelIconVisible(!TextUtils.isEmpty(mBinding.searchTextArea.text()));

        // The search button and the cancel view both call the toggle, so each press flips between
        // the two layouts.
        mBinding.searchBtn.setOnClickListener(v -> toggleSearchMode());

        mBinding.cancel.setOnClickListener(v -> toggleSearchMode());
        mBinding.executePendingBindings();
    }

    /**
     * True while the expanded search field is shown. It changes only inside the predefined branch
     * of toggleSearchMode.
     */
    private boolean searchMode = false;

    private void toggleSearchMode() {
        // Without predefined items no constraints change; only the clear button is raised and a
        // layout pass requested.
        if (mBinding.getHasPredefined()) {
            ConstraintSet c = new ConstraintSet();
            c.clone((ConstraintLayout) mBinding.getRoot());

            // The delayed transition must start before applyTo so that the constraint change is
            // animated.
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());

            if (!searchMode) {
                searchMode = true;
                // Entering search mode stretches the search view between the search button and
                // cancel, hides the filter strip, then focuses the field and opens the keyboard.
                c.connect(R.id.search, ConstraintSet.END, R.id.cancel, ConstraintSet.START, 0);
                c.connect(R.id.search, ConstraintSet.START, R.id.search_btn, ConstraintSet.END, 0);

                c.setVisibility(R.id.cancel, View.VISIBLE);
                c.setVisibility(R.id.search, View.VISIBLE);
                c.setVisibility(R.id.predefined_filters_scrolling_container, View.GONE);

                c.applyTo((ConstraintLayout) mBinding.getRoot());

                mBinding.searchTextArea.bringToFront();

                mBinding.cancel.bringToFront();
                mBinding.searchTextArea.requestFocus();
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
            } else {
                searchMode = false;

                // Leaving search mode anchors the search view to the filter again and restores the
                // strip. Setting the text to null afterwards reaches onSearch with "" while the
                // watcher is attached.
                c.connect(R.id.search, ConstraintSet.END, R.id.filter, ConstraintSet.START, 0);
                c.setVisibility(R.id.cancel, View.GONE);
                c.setVisibility(R.id.search, View.GONE);
                c.setVisibility(R.id.predefined_filters_scrolling_container, View.VISIBLE);
                c.applyTo((ConstraintLayout) mBinding.getRoot());
                mBinding.predefinedFiltersScrollingContainer.bringToFront();

                DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                mBinding.searchTextArea.setText(null);
            }
        }
        // Runs in both branches and when there are no predefined items.
        mBinding.cancelSearchButton.bringToFront();
        mBinding.getRoot().requestLayout();
    }

    /**
     * The watcher is removed around the reset so clearing does not call onSearch; the cancel
     * icon is hidden here instead.
     */
    public void clearSearch() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setText(null);
            mBinding.setIsCancelIconVisible(false);
            // The watcher is re-added unconditionally, so calling this before onAttached or after
            // onDetached leaves it installed.
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
        }
    }

    public EditText getSearchView() {
        // Null only when the binding is null.
        return mBinding == null ? null : mBinding.searchTextArea;
    }

    /**
     * Must be paired with onDetached. Calling it twice in a row registers the watcher twice, and
     * each edit then reaches onSearch twice.
     */
    void onAttached() {
        if (mBinding != null) {
            mBinding.searchTextArea.addTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(mEditorActionListener);
        }
    }

    void onDetached() {
        if (mBinding != null) {
            mBinding.searchTextArea.removeTextChangedListener(mSearchTextWatcher);
            mBinding.searchTextArea.setOnEditorActionListener(null);
        }
    }
}
