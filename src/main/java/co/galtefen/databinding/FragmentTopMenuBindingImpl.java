/*
 * Binds the top menu's tab bar, which is the layout root itself, to a background color and to the
 * tab-selection listener. Dirty bit 0x2 stands for the one-time background setup, and bit 0x1 for
 * a changed listener. setTabSelectListener and invalidateAll set these bits and request a rebind.
 * executeBindings reads and clears both bits, then applies only the parts whose bits were set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class FragmentTopMenuBindingImpl extends FragmentTopMenuBinding {

    /**
     * fragment_top_menu
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public FragmentTopMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot: index 0 is the root, which is the tab bar held in menu.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentTopMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (co.galtefen.alsma.presentation.view.TabLayout) bindings[0]
        );
        this.menu.setTag(null);
        setRootTag(root);
        // invalidate for the first
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped. The listener is still
            // applied, because the 0x3 mask in executeBindings also matches 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is the id this class's setter also reports to notifyPropertyChanged. Other ids return
        // false and change nothing, and a value that is not a listener fails the cast.
        if (29 == variableId) {
            setTabSelectListener((com.google.android.material.tabs.TabLayout.OnTabSelectedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabSelectListener(@Nullable com.google.android.material.tabs.TabLayout.OnTabSelectedListener TabSelectListener) {
        this.mTabSelectListener = TabSelectListener;
        synchronized (this) {
            // Sets only the listener bit, so the next pass rebinds the listener without reapplying
            // the background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // tabSelectListener
        com.google.android.material.tabs.TabLayout.OnTabSelectedListener tabSelectListenerValue = mTabSelectListener;
        long mediatorPickerClickListenerValueHashCode = 0L;



        // Nonzero if either bit is set. For example, after construction the flags are 0x2, which
        // gives 0x2 here and both steps run; a later setter call leaves 0x1, so only the listener
        // line runs.
        mediatorPickerClickListenerValueHashCode = dirtyFlags & 0x3L;

        if ((dirtyFlags & 0x2L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.menu, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
        if (mediatorPickerClickListenerValueHashCode != 0) {
            // Also runs on the first pass, so a listener that is still null at that point is
            // passed to the tab bar as null.
            this.menu.setOnTabSelectedListener(tabSelectListenerValue);
        }
    }
}
