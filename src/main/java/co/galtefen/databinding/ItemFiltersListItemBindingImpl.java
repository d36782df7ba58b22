/*
 * Binds a CheckBox row to its view model: label text and checked state come from the model, and a
 * fixed tint is applied once. Bit 0x1 marks a new view model and 0x2 a full refresh.
 * executeBindings reads name and checked state for either bit, but applies the tint only on the
 * full pass. Nothing inside the view model is observed, so its later changes show only after
 * setViewModel or invalidateAll.
 */
package co.galtefen.databinding;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFiltersListItemBindingImpl extends ItemFiltersListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemFiltersListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot is enough because the CheckBox is both the root and the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemFiltersListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no property of the view model is watched.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside both masks tested in executeBindings, so this pass refreshes text,
                // check state and tint.
                mDirtyFlags = 0x2L;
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
        // Other ids return false so the caller knows the layout lacks that variable; a wrong
        // object type throws on the cast.
        if (84 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the shared flags under the lock means a concurrent setter sets a new bit
            // and gets a further pass.
            mDirtyFlags = 0;
        }
        boolean viewModelIsChecked = false;
        java.lang.String viewModelName = null;
        co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersListItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the label is set to null and the box is unchecked,
                // because the defaults above stay.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.checked
                    viewModelIsChecked = viewModel.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, viewModelName);
            // Checked state is pushed on every new view model, so a recycled row never keeps the
            // previous item's state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsChecked);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only for bit 0x2; the two colours are constants, so reapplying them on each
            // view-model change would change nothing.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintCheckBox(this.checkBox, Color.parseColor("#ced4da"), Color.parseColor("#a58452"));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
