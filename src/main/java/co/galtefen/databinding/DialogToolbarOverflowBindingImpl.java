/*
 * Binds the toolbar overflow dialog, a FrameLayout root holding a RecyclerView, to an adapter, a
 * layout manager and an item decoration. Each setter stores its value, ORs a dirty bit (0x1, 0x2
 * or 0x4) and requests a rebind. executeBindings takes the bits under the lock and applies only
 * changed values. Bit 0x8 from invalidateAll matches all three masks, so the first pass applies
 * every variable. The last decoration applied is remembered so the helper can receive both old and
 * new.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DialogToolbarOverflowBindingImpl extends DialogToolbarOverflowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mContainer;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    // variables
    private RecyclerView.ItemDecoration mOldItemDecoration;

    public DialogToolbarOverflowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root at index 0 and the list at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogToolbarOverflowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Called last, after the view fields are assigned, because the rebind it requests reads
        // mRecyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between a setter or invalidateAll and the next
        // executeBindings.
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
        // Returns false because this binding observes no fields; the constructor passed a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags atomically under the lock; a setter running meanwhile sets a
        // new bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration = this.mItemDecoration;
        androidx.recyclerview.widget.RecyclerView.Adapter mAdapter = this.mAdapter;

        // 0xc is adapter or full invalidation. Example: flags 0x1 from setLayoutManager give
        // 0x1&0xc = 0 and 0x1&0x9 = 1, so only the layout manager is reapplied.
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
            // Updated after the helper call so the call received the previous decoration.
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
