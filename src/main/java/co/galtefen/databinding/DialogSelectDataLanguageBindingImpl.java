/*
 * Binds the language-selection dialog: a LinearLayout root, a header view and a RecyclerView
 * driven by an adapter, a layout manager and an item decoration. Setters store a value, OR a dirty
 * bit and request a rebind. executeBindings reads and clears the bits under the lock and applies
 * only what changed to the list. The two background colours are set only when bit 0x8 is present,
 * which happens on the first pass after construction and after invalidateAll, never on a single
 * variable change.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

public class DialogSelectDataLanguageBindingImpl extends DialogSelectDataLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final android.view.View mHeaderView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    // variables
    private RecyclerView.ItemDecoration mOldItemDecoration;

    public DialogSelectDataLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container, header and list at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSelectDataLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mHeaderView = (android.view.View) bindings[1];
        this.mHeaderView.setTag(null);
        this.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass paints both backgrounds and applies every list variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x8 alone covers every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (111 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        }
        else if (42 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (17 == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setLayoutManager(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id that setVariable maps to the layout manager, then
        // schedules the pass that applies it.
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public  void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration) {
        this.mItemDecoration = itemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public  void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a set that arrives mid-pass leaves a new bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration = this.mItemDecoration;
        androidx.recyclerview.widget.RecyclerView.Adapter mAdapter = this.mAdapter;

        // Runs only on a full invalidation. Example: flags 0x4 from setAdapter give 0x4&0x8 = 0,
        // so the backgrounds are not reapplied.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setViewBackground(this.mContainer, CR.colorPrimary);
            BindingAdapters.setViewBackground(this.mHeaderView, CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mRecyclerView.setAdapter(mAdapter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.mRecyclerView, this.mOldItemDecoration, mItemDecoration);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mRecyclerView.setLayoutManager(mLayoutManager);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Updated only after the helper call, which therefore still saw the old decoration.
            this.mOldItemDecoration = mItemDecoration;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutManager
        flag 1 (0x2L): itemDecoration
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
