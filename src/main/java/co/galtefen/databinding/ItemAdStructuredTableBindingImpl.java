/*
 * Wires item_ad_structured_table to its included list-layout binding. setAdapter and setListConfig
 * store values, mark dirty bits and request a rebind, and executeBindings pushes the changed
 * values down to listLayout before running listLayout's own pass. Full invalidation, pending
 * checks and the lifecycle owner are all forwarded to the child as well, so parent and child stay
 * in step. Dirty bits: 0x1 child reported a change, 0x2 adapter, 0x4 list config, 0x8 full
 * refresh.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemAdStructuredTableBindingImpl extends ItemAdStructuredTableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at slot 0 hosts the layout_list_layout_manager include bound at
        // slot 1, and header_container takes slot 2 through the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_list_layout_manager"}, new int[]{1}, new int[]{R.layout.layout_list_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableConstraintLayout mboundView0;

    public ItemAdStructuredTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAdStructuredTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 watches listLayout, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[2]
                , (LayoutListLayoutManagerBinding) bindings[1]
        );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidates the child too, so a full refresh also rewrites the included layout's views.
        listLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the child still counts as pending here.
        if (listLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException.
        if (17 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (190 == variableId) {
            setListConfig((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setListConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfig) {
        this.mListConfig = ListConfig;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the child binding.
        listLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListLayout((LayoutListLayoutManagerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListLayout(LayoutListLayoutManagerBinding ListLayout, int fieldId) {
        // Only a whole-binding change (BR._all) from the child marks this binding dirty; a change
        // to a single field returns false.
        if (fieldId == co.galtefen.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = mAdapter;
        co.galtefen.alsma.presentation.fragment.list.ListConfiguration listConfig = mListConfig;

        // 0xa means adapter (0x2) or full refresh (0x8). For example, after setListConfig alone
        // the flags are 0x4, so only the configuration is pushed.
        if ((dirtyFlags & 0xaL) != 0) {
            this.listLayout.setListAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.listLayout.setListConfiguration(listConfig);
        }
        // Runs after the values are pushed above, so the child's pass sees them.
        executeBindingsOn(listLayout);
    }
}
