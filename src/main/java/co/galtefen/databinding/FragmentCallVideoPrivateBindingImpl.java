/*
 * Concrete binding for the private video-call layout. The static table gives each view with an id
 * a slot in the array that mapBindings fills, and the private constructor casts those slots into
 * the parent's fields. No variables or observed fields exist, so the dirty flag only marks that a
 * first pass is owed, and executeBindings clears it without touching any view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentCallVideoPrivateBindingImpl extends FragmentCallVideoPrivateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout and the seven ids take slots 1 to 7, which is why
        // mapBindings below asks for an array of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreen_video_view, 1);
        sViewsWithIds.put(R.id.pip_video_view_1, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.caller_avatar, 4);
        sViewsWithIds.put(R.id.caller_name, 5);
        sViewsWithIds.put(R.id.call_status, 6);
        sViewsWithIds.put(R.id.buttons, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCallVideoPrivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCallVideoPrivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table, not field order: buttons reads slot 7 and
        // fullscreenVideoView reads slot 1.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (org.appspot.apprtc.util.MirrorSurfaceViewRenderer) bindings[1]
            , (org.appspot.apprtc.util.MirrorSurfaceViewRenderer) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with the read-and-reset in executeBindings so a flag set from
                // another thread is not lost.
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
        // Any id is reported as set without storing anything, since the class has no setters.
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
            dirtyFlags = mDirtyFlags;
            // The reset is the pass's only effect: hasPendingBindings is false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
