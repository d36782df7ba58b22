/*
 * Concrete binding for the private audio-call layout. It finds the root ConstraintLayout, the
 * caller avatar, the two text views and the big buttons widget, and passes the last four to the
 * parent constructor. There are no variables or observable fields, so binding reduces to setting
 * bit 0x1 in invalidateAll and clearing it in executeBindings, without writing to any view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FragmentCallAudioPrivateBindingImpl extends FragmentCallAudioPrivateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers index the Object array built by mapBindings; slot 0 holds the root, and the
        // casts below expect callImage at 1, callTitle at 2, callSubtitle at 3 and bigButtons at
        // 4.
        sViewsWithIds.put(co.galtefen.R.id.call_image, 1);
        sViewsWithIds.put(co.galtefen.R.id.call_title, 2);
        sViewsWithIds.put(co.galtefen.R.id.call_subtitle, 3);
        sViewsWithIds.put(co.galtefen.R.id.bigButtons, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCallAudioPrivateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root and the four slots above; any id slot of 5 or more would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCallAudioPrivateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.BigButtonsWidget) bindings[4]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root, so later bind calls for the same view return
        // it.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings returns true until
        // the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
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
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen together under the lock; since nothing is bound,
            // no view update follows.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
