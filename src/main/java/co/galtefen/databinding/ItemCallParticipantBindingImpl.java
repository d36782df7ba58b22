/*
 * Shows one call participant: the user's name goes into the name text, and the frame image is
 * shown or removed depending on isFrameVisible. The setters record bit 0x1 (frame) or 0x2 (user)
 * and request a rebind. invalidateAll records 0x4, which executeBindings treats as both. Nothing
 * is observed, so changes inside an AlsmUser do not refresh the name until setUser or
 * invalidateAll runs.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemCallParticipantBindingImpl extends ItemCallParticipantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar is found by id at slot 3, while slots 0 to 2 (root, frame, name) come from
        // binding tags. That is why only those three get setTag(null).
        sViewsWithIds.put(R.id.caller_avatar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemCallParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCallParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.callerFrame.setTag(null);
        this.callerName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both mask 0x5 and mask 0x6, so one pass sets both the frame and the
                // name.
                mDirtyFlags = 0x4L;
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
        // Both setters take reference types, so null is accepted for either id. Any other id
        // returns false.
        if (180 == variableId) {
            setIsFrameVisible((java.lang.Boolean) variable);
        }
        else if (225 == variableId) {
            setUser((co.galtefen.alsma.data.models.AlsmUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFrameVisible(@Nullable java.lang.Boolean IsFrameVisible) {
        this.mIsFrameVisible = IsFrameVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable co.galtefen.alsma.data.models.AlsmUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFrameVisible = mIsFrameVisible;
        java.lang.String userName = null;
        int isFrameVisibleViewGONEViewVISIBLE = 0;
        boolean isFrameVisibleSafeUnbox = false;
        co.galtefen.alsma.data.models.AlsmUser user = mUser;

        // safeUnbox turns a null Boolean into false, so setIsFrameVisible(null) hides the frame
        // with GONE just as false does.
        if ((dirtyFlags & 0x5L) != 0) {



                // read safeUnbox(isFrameVisible)
                isFrameVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isFrameVisible);
                // read safeUnbox(isFrameVisible) ? View.VISIBLE : View.GONE
                isFrameVisibleViewGONEViewVISIBLE = ((isFrameVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x5L) != 0) {
                if (isFrameVisibleSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null user leaves userName null, which clears the name text.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.callerFrame.setVisibility(isFrameVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callerName, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
