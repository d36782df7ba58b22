/*
 * Keeps a bottom sheet of filter sections in step with the offered filters and the current filter
 * items, and turns the user's checks into filter changes. show stores both lists, creates the
 * dialog and binding on the first call only, and rebuilds the sections through fill; updateFilters
 * refills only while the sheet is visible. Each section's model keeps a selected list that
 * checkbox taps change, and apply compares it with the parameters each current filter holds before
 * telling the listener what to add or remove. The current filters list is the caller's own list,
 * so a filter created by apply is added to it.
 */
package co.galtefen.alsma.presentation.adapter.holder.new_filter;

import android.content.Context;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterChangesListener;
import co.galtefen.databinding.ItemFilterListBinding;
import co.galtefen.databinding.ItemFiltersListItemBinding;
import co.galtefen.databinding.SheetFiltersBinding;

/**
 * The filters sheet: one collapsible section per filter offered by the server, listing its values
 * with a checkbox each; the values that the current filters already hold start checked. Apply
 * hands every checked or unchecked value to the listener as an added or removed filter parameter;
 * clear removes all filters.
 */
public class FiltersSheet {

    /**
     * The sheet's buttons.
     */
    public interface IFilterSheetActions {
        void close();

        void onClearFilters();

        void apply();
    }

    private final Context mContext;
    private final IFilterChangesListener mListener;
    private BottomSheetDialog mDialog;
    private SheetFiltersBinding mBinding;
    /**
     * The filters offered, one section each; never null once show or updateFilters has run.
     */
    private List<FilterAutocompleteItem> mFilters = new ArrayList<>();
    private List<IFilterItem> mFilterItems = new ArrayList<>();
    /**
     * Rebuilt by each fill; apply reads the users' checks from these models.
     */
    private final List<FilterListViewModel> mSections = new ArrayList<>();
    /**
     * Routes the binding's button clicks to the private methods.
     */
    private final IFilterSheetActions mActions = new IFilterSheetActions() {
        @Override
        public void close() {
            FiltersSheet.this.close();
        }

        @Override
        public void onClearFilters() {
            FiltersSheet.this.onClearFilters();
        }

        @Override
        public void apply() {
            FiltersSheet.this.apply();
        }
    };

    public FiltersSheet(Context context, IFilterChangesListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show(List<FilterAutocompleteItem> filters, List<IFilterItem> currentFilters) {
        // Null lists become empty ones, so fill draws no sections instead of failing.
        mFilters = filters != null ? filters : new ArrayList<>();
        mFilterItems = currentFilters != null ? currentFilters : new ArrayList<>();
        // The dialog and binding are built once and reused; later calls only refill and show.
        if (mDialog == null) {
            mBinding = SheetFiltersBinding.inflate(LayoutInflater.from(mContext));
            mBinding.setClickListener(mActions);
            mDialog = new BottomSheetDialog(mContext);
            mDialog.setContentView(mBinding.getRoot());
        }
        fill();
        mDialog.show();
    }

    /**
     * New filters from the server; a shown sheet is redrawn with them.
     */
    public void updateFilters(List<FilterAutocompleteItem> filters, List<IFilterItem> filterItems) {
        mFilters = filters != null ? filters : new ArrayList<>();
        // A null list keeps the previous current filters, while null offered filters become an
        // empty list.
        if (filterItems != null) {
            mFilterItems = filterItems;
        }
        // fill needs mBinding, which exists only after show; a hidden sheet is refilled on its
        // next show instead.
        if (mDialog != null && mDialog.isShowing()) {
            fill();
        }
    }

    private void fill() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Old views and models are dropped first, so a refill does not stack sections.
        mBinding.filtersContainer.removeAllViews();
        mSections.clear();
        for (int i = 0; i < mFilters.size(); i++) {
            FilterAutocompleteItem filter = mFilters.get(i);
            // Null when no current filter carries this filter's id.
            FilterItem parent = findFilterItem(filter.getFilterId());
            List<StructuredListItem> selected = new ArrayList<>();
            // For values A, B and C where the current filter holds a parameter with B's id, the
            // section starts with B selected.
            for (StructuredListItem value : filter.getValues()) {
                if (findParameter(parent, value.getId()) != null) {
                    selected.add(value);
                }
            }
            // Only the last section gets true for its last flag.
            FilterListViewModel section = new FilterListViewModel(filter, false, parent, selected, i == mFilters.size() - 1);
            mSections.add(section);

            ItemFilterListBinding sectionBinding = ItemFilterListBinding.inflate(inflater, mBinding.filtersContainer, true);
            sectionBinding.setViewModel(section);
            // Setting the same model again makes the binding read its collapsed state anew.
            sectionBinding.collapseContainer.setOnClickListener(v -> {
                section.setCollapsed(!section.isCollapsed());
                sectionBinding.setViewModel(section);
            });
            for (StructuredListItem value : filter.getValues()) {
                ItemFiltersListItemBinding valueBinding = ItemFiltersListItemBinding.inflate(inflater, sectionBinding.filterItems, true);
                FiltersListItemViewModel valueModel = new FiltersListItemViewModel(
                        value.getTitle() != null ? value.getTitle() : "", section.getSelectedList().contains(value));
                valueBinding.setViewModel(valueModel);
                // The model's state is flipped and the section's selected list updated, so apply
                // sees the tap; removal relies on the value's equals.
                valueBinding.checkBox.setOnClickListener(v -> {
                    valueModel.setChecked(!valueModel.isChecked());
                    if (valueModel.isChecked()) {
                        section.getSelectedList().add(value);
                    } else {
                        section.getSelectedList().remove(value);
                    }
                    valueBinding.setViewModel(valueModel);
                    sectionBinding.setViewModel(section);
                });
            }
        }
    }

    /**
     * Returns the first FilterItem whose id matches; other IFilterItem kinds are skipped.
     */
    private FilterItem findFilterItem(String filterId) {
        for (IFilterItem item : mFilterItems) {
            if (item instanceof FilterItem && item.getId() != null && item.getId().equals(filterId)) {
                return (FilterItem) item;
            }
        }
        return null;
    }

    /**
     * A null filter, parameter list or value id counts as the value not being held.
     */
    private static IFilterParameter findParameter(IFilterItem filterItem, String valueId) {
        if (filterItem == null || filterItem.getFilterParameters() == null || valueId == null) {
            return null;
        }
        for (IFilterParameter parameter : filterItem.getFilterParameters()) {
            if (valueId.equals(parameter.getValueId())) {
                return parameter;
            }
        }
        return null;
    }

    private void close() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The sheet is closed before the listener clears the filters.
     */
    private void onClearFilters() {
        close();
        mListener.clearAllFilters();
    }

    /**
     * Values checked now and not held by the filter are added to it; values held and unchecked
     * now are removed from it. A section whose filter is not among the current filters gets a new
     * filter there once one of its values is checked.
     */
    private void apply() {
        // The sheet closes first; changes are then reported section by section.
        close();
        for (FilterListViewModel section : mSections) {
            IFilterItem filterItem = section.getFilterItemParent();
            // A section without a current filter is skipped when nothing is checked; otherwise a
            // new filter is made and added to the current filters, so a later fill finds it.
            if (filterItem == null) {
                if (section.getSelectedList().isEmpty()) {
                    continue;
                }
                filterItem = new FilterItem(section.getFilter().getFilterId(), section.getFilter().getName());
                mFilterItems.add(filterItem);
            }
            for (StructuredListItem value : section.getFilter().getValues()) {
                // If the filter holds B and the user checked A and left B checked, only A is
                // added; unchecking B instead removes B.
                boolean held = findParameter(filterItem, value.getId()) != null;
                boolean checked = section.getSelectedList().contains(value);
                if (checked && !held) {
                    mListener.addFilterParameter(filterItem, value);
                } else if (!checked && held) {
                    mListener.removeFilterParameter(filterItem, value);
                }
            }
        }
    }
}
