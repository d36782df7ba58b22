/*
 * Binds one collapsible filter group row to its view model. The title shows the name of the view
 * model's parent filter item. The item list shows only while not collapsed, the selected-names
 * summary only while collapsed and non-empty, and the view at index 4 hides for the last row.
 * Dirty bits record what changed (0x1 parent field, 0x2 view model, 0x4 everything), and
 * executeBindings consumes them, derives branch bits and writes only the affected views. The
 * parent item is observed as local field 0, so its changes come back through onFieldChange and
 * refresh the title.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemFilterListBindingImpl extends ItemFilterListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding tag are located by id and stored in the extra slots 5 and 6 of
        // the seven-slot array.
        sViewsWithIds.put(R.id.collapse_container, 5);
        sViewsWithIds.put(R.id.collapse, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Plain view at binding index 4, hidden when the view model reports the row is last and shown
     * otherwise.
     */
    @NonNull
    private final android.view.View mboundView4;

    public ItemFilterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the tagged views 0 to 4 plus the two id-mapped views declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the parent item registered by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.filterItems.setTag(null);
        this.filtersText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Requests the first full pass, so every view gets its value from the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits, which loses nothing because 0x4
                // falls inside both the 0x7 and 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a wrong
        // object type throws ClassCastException on the cast.
        if (84 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the parent item registered by updateRegistration(0, ...) during
                // executeBindings.
                return onChangeViewModelFilterItemParent((co.galtefen.alsma.data.model.filter.FilterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterItemParent(co.galtefen.alsma.data.model.filter.FilterItem ViewModelFilterItemParent, int fieldId) {
        // Only fieldId 0 marks the title dirty and returns true; other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock means a setter running meanwhile sets a fresh
            // bit and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelIsLast = false;
        boolean viewModelIsCollapsed = false;
        int viewModelIsLastViewGoneViewVisible = 0;
        int viewModelIsCollapsedViewGoneViewVisible = 0;
        int viewModelIsCollapsedTextUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisibleViewGone = 0;
        java.lang.String viewModelSelectedNames = null;
        java.lang.String viewModelFilterItemParentName = null;
        co.galtefen.alsma.presentation.adapter.holder.new_filter.FilterListViewModel viewModel = mViewModel;
        co.galtefen.alsma.data.model.filter.FilterItem viewModelFilterItemParent = null;
        int textUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisible = 0;
        boolean textUtilsIsEmptyViewModelSelectedNames = false;

        // The view-model reads below run only for 0x2 or 0x4, while the parent lookup also runs
        // for a parent change (0x1) alone.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // With a null view model the defaults stay: names null and both flags false, so
                // the item list and the index-4 view end up visible and the summary hidden.
                if (viewModel != null) {
                    // read viewModel.selectedNames
                    viewModelSelectedNames = viewModel.getSelectedNames();
                    // read viewModel.isLast
                    viewModelIsLast = viewModel.isLast();
                    // read viewModel.isCollapsed
                    viewModelIsCollapsed = viewModel.isCollapsed();
                }
                // These branch bits record which side each condition took; 0x10, set when
                // collapsed, is what later gates the emptiness check on the names.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsLast) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsCollapsed) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.isLast ? View.GONE : View.VISIBLE
                    viewModelIsLastViewGoneViewVisible = ((viewModelIsLast) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isCollapsed ? View.GONE : View.VISIBLE
                    viewModelIsCollapsedViewGoneViewVisible = ((viewModelIsCollapsed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Re-read on every pass with any bit set, because 0x1 alone means the same
                // parent's name may have changed.
                if (viewModel != null) {
                    // read viewModel.filterItemParent
                    viewModelFilterItemParent = viewModel.getFilterItemParent();
                }
            // Points observation at the current parent, which is null when the view model or its
            // parent is absent, replacing the previous registration.
            updateRegistration(0, viewModelFilterItemParent);


                if (viewModelFilterItemParent != null) {
                    // read viewModel.filterItemParent.name
                    viewModelFilterItemParentName = viewModelFilterItemParent.getName();
                }
        }

        // Example: collapsed with names "" gives GONE, and collapsed with "A, B" gives VISIBLE;
        // when not collapsed this stays 0 and the ternary below picks GONE instead.
        if ((dirtyFlags & 0x10L) != 0) {


                // read TextUtils.isEmpty(viewModel.selectedNames)
                textUtilsIsEmptyViewModelSelectedNames = android.text.TextUtils.isEmpty(viewModelSelectedNames);
            if((dirtyFlags & 0x10L) != 0) {
                if(textUtilsIsEmptyViewModelSelectedNames) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read TextUtils.isEmpty(viewModel.selectedNames) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisible = ((textUtilsIsEmptyViewModelSelectedNames) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // selected names are only shown while collapsed and not empty
            viewModelIsCollapsedTextUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisibleViewGone = ((viewModelIsCollapsed) ? (textUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisible) : (android.view.View.GONE));

            // The item list and the names summary never show together: whichever state the
            // collapse flag has, one of them is GONE.
            this.filterItems.setVisibility(viewModelIsCollapsedViewGoneViewVisible);
            this.filtersText.setVisibility(viewModelIsCollapsedTextUtilsIsEmptyViewModelSelectedNamesViewGoneViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filtersText, viewModelSelectedNames);
            // Example: isLast true hides the index-4 view; every other row shows it.
            this.mboundView4.setVisibility(viewModelIsLastViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Also runs for bit 0x1 alone, the only update a parent property change causes; a null
            // parent passes null text to the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFilterItemParentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
