/*
 * Binds a layout made of a LinearLayout root and one RecyclerView to three variables: an adapter,
 * a layout manager and an item decoration. Each setter stores its value, ORs one dirty bit into
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears the bits under the
 * same lock and applies only the changed values to the list. Bit 0x8 comes from invalidateAll and
 * satisfies every mask, so the first pass after construction applies all three values.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DialogSelectCalendarActivityBindingImpl extends DialogSelectCalendarActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mContainer;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    // variables
    private RecyclerView.ItemDecoration mOldItemDecoration;

    public DialogSelectCalendarActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots, which the private constructor reads back as the container
        // at index 0 and the list at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogSelectCalendarActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the first rebind sees bit 0x8 and applies every variable,
        // including ones that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending single bits are dropped; nothing is
                // lost because 0x8 is part of every mask in executeBindings.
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
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass. Example: setAdapter then setItemDecoration
        // give 0x6; 0x6&0xc and 0x6&0xa are non-zero, 0x6&0x9 is zero, so the layout manager is
        // left alone.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager = this.mLayoutManager;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration mItemDecoration = this.mItemDecoration;
        androidx.recyclerview.widget.RecyclerView.Adapter mAdapter = this.mAdapter;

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
            // Recorded only after the helper call above, so that call still received the previous
            // decoration.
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
