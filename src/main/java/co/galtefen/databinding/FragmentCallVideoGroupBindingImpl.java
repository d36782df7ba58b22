/*
 * Concrete binding for the group video-call layout. A static table gives each view with an id a
 * slot in the array that mapBindings fills, and the private constructor casts those slots into the
 * parent's fields. There are no variables or observed fields, so the dirty flag only records that
 * a first pass is still owed. executeBindings just clears that flag and touches no view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentCallVideoGroupBindingImpl extends FragmentCallVideoGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so ids start at 1. Slots need not follow
        // field order: pip_video_view_2 takes slot 3 and pip_video_view_1 takes slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 1);
        sViewsWithIds.put(R.id.guideline3, 2);
        sViewsWithIds.put(R.id.pip_video_view_2, 3);
        sViewsWithIds.put(R.id.pip_video_view_1, 4);
        sViewsWithIds.put(R.id.pip_video_view_3, 5);
        sViewsWithIds.put(R.id.pip_video_view_4, 6);
        sViewsWithIds.put(R.id.taps, 7);
        sViewsWithIds.put(R.id.buttons, 8);
        sViewsWithIds.put(R.id.group_members_list, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCallVideoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, made up of the root in slot 0 plus the nine ids above, so every
        // slot number in the table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCallVideoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the table; for example, pipVideoView1 reads slot 4 because
        // that is where pip_video_view_1 was put.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[4]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[3]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[5]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left from mapping; setRootTag then stores this binding on root so later
        // lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag. The lock pairs with the read-and-reset in executeBindings
                // so that an invalidation from another thread is not dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since both the field's
            // start value and invalidateAll leave it non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set and nothing is stored, since this class has no setters to
        // forward to.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The reset to 0 is what makes hasPendingBindings return false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
