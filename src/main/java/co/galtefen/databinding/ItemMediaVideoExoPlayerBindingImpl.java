/*
 * Concrete binding for the video row: it finds the root FrameLayout by tag and the PlayerView by
 * id, and keeps the usual dirty-flag bookkeeping but has no variables or observed fields to apply.
 * Construction maps two view slots, clears the root's tag and schedules one pass, and that pass
 * only resets the flag.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

import com.google.android.exoplayer2.ui.PlayerView;

public class ItemMediaVideoExoPlayerBindingImpl extends ItemMediaVideoExoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The player view is found by id into slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.player_view, 1);
    }
    // dirty flag 0x1L: all bindings
    private long mDirtyFlags;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemMediaVideoExoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMediaVideoExoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no object is observed.
        super(bindingComponent, root, 0
            , (PlayerView) bindings[1]
            );
        // Fully dirty until invalidateAll narrows the mask to its single flag.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for all bindings.
                mDirtyFlags = 0x1L;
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
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag is the whole pass, after which hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
