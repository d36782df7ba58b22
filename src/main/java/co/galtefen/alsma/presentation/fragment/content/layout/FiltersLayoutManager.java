/*
 * Keeps its own list of filter items, listens to each for property changes, and redraws a panel of
 * text rows when the list or any item changes. The panel binding is inflated in initView only when
 * a FiltersConfiguration is set. It is added as a top row after the rows the superclass placed.
 * Before that, setFilters and setFiltersVisible only store state, which initView applies. A tap on
 * a row passes that row's item to the listener. Callbacks are removed from items when the list is
 * replaced and in onDetach.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a filters panel under the search row: one row per filter with its name and chosen values.
 * Tapping a row asks the listener to add values to that filter. The panel exists only when a
 * FiltersConfiguration was set before initView, and starts hidden.
 */
public class FiltersLayoutManager extends SearchViewLayoutManager {

    public interface OnFilterAddClickListener {
        void onFilterAddClick(IFilterItem filterItem);
    }

    /**
     * Marks a screen that has a filters panel.
     */
    public static class FiltersConfiguration {
        public FiltersConfiguration() {
        }
    }

    private FiltersConfiguration mFiltersConfiguration;
    private LayoutFiltersLayoutManagerBinding mFiltersBinding;
    private OnFilterAddClickListener mOnFilterAddClickListener;
    /**
     * A copy owned here; later changes to the list the caller passed are not shown.
     */
    private final List<IFilterItem> mFilters = new ArrayList<>();
    /**
     * False by default, so the panel starts hidden.
     */
    private boolean mFiltersVisible;

    /**
     * One shared callback instance, so the same object can be removed from every item. Any change
     * on any item redraws all rows.
     */
    private final Observable.OnPropertyChangedCallback mFilterChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showFilters();
        }
    };

    public void setFiltersConfiguration(FiltersConfiguration filtersConfiguration) {
        mFiltersConfiguration = filtersConfiguration;
    }

    public void setOnFilterAddClickListener(OnFilterAddClickListener onFilterAddClickListener) {
        mOnFilterAddClickListener = onFilterAddClickListener;
    }

    /**
     * Replaces the shown filters; each row follows later changes of its filter.
     */
    public void setFilters(List<IFilterItem> filters) {
        // Unhooks the old items first, so replaced items no longer trigger redraws.
        for (IFilterItem old : mFilters) {
            old.removeOnPropertyChangedCallback(mFilterChangedCallback);
        }
        mFilters.clear();
        // A null list just leaves the panel empty.
        if (filters != null) {
            mFilters.addAll(filters);
        }
        for (IFilterItem item : mFilters) {
            item.addOnPropertyChangedCallback(mFilterChangedCallback);
        }
        // Does nothing before initView; initView draws the stored list later.
        showFilters();
    }

    public boolean isFiltersVisible() {
        return mFiltersVisible;
    }

    public void setFiltersVisible(boolean visible) {
        mFiltersVisible = visible;
        // Before initView there is no panel, so only the flag is kept; initView applies it.
        if (mFiltersBinding != null) {
            mFiltersBinding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        if (mFiltersConfiguration != null) {
            // The root is passed only for layout params; attachToParent is false because addTop
            // does the adding.
            mFiltersBinding = LayoutFiltersLayoutManagerBinding.inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            mFiltersBinding.setConfig(mFiltersConfiguration);
            mFiltersBinding.executePendingBindings();
            // Goes below rows the superclass added in its initView, and above rows a subclass adds
            // after calling super.
            addTop(mFiltersBinding.getRoot());
            // Applies the stored visibility, which is hidden unless it was set earlier.
            setFiltersVisible(mFiltersVisible);
            // Draws the filters that were set before the panel existed.
            showFilters();
        }
    }

    @Override
    public void onDetach() {
        // Only the callbacks are removed; the item list stays in mFilters.
        for (IFilterItem item : mFilters) {
            item.removeOnPropertyChangedCallback(mFilterChangedCallback);
        }
        super.onDetach();
    }

    private void showFilters() {
        if (mFiltersBinding == null) {
            return;
        }
        LinearLayout container = mFiltersBinding.container;
        // Rows are rebuilt from scratch on every call rather than updated in place.
        container.removeAllViews();
        Context context = container.getContext();
        // 12 dp of horizontal padding and half of that, 6 dp, of vertical padding per row.
        int padding = DeviceUtils.convertDpToPixel(12, context);
        for (IFilterItem item : mFilters) {
            AbsTextView row = new AbsTextView(context);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // Joins the non-empty parameter names with ", ". For example, names "Red", "" and
            // "Blue" give "Red, Blue", and no parameters give "".
            String values = Stream.of(item.getFilterParameters())
                    .map(IFilterParameter::getName)
                    .filter(name -> !TextUtils.isEmpty(name))
                    .reduce((a, b) -> a + ", " + b)
                    .orElse("");
            // For a filter named "Color", this gives "Color: Red, Blue  +", or "Color  +" when it
            // has no values.
            row.setText(values.isEmpty() ? item.getName() + "  +" : item.getName() + ": " + values + "  +");
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after the rows are drawn still
                // receives taps. With no listener, a tap does nothing.
                if (mOnFilterAddClickListener != null) {
                    mOnFilterAddClickListener.onFilterAddClick(item);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
