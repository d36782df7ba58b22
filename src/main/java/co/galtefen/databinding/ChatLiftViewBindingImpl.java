/*
 * Binds the lift view: two clickable frames forward taps to the listener's onLift and onCancel,
 * and a text view shows the unread text. The click handlers are created once in the constructor
 * and attached only on passes that follow invalidateAll. Because they read mListener at tap time,
 * replacing the listener needs no rebinding. Dirty bits track the listener, the unread text and
 * the initial pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.adapter.chat.lift.ILiftEventsListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class ChatLiftViewBindingImpl extends ChatLiftViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views; all four views are found by binding slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final AbsTextView mboundView2;
    @NonNull
    private final FrameLayout mboundView3;

    public ChatLiftViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatLiftViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 select the switch cases in _internalCallbackOnClick. id 1 goes on
        // mboundView1 for lift and id 2 on mboundView3 for cancel in executeBindings.
        mCallback59 = new OnClickListener(this, 2);
        mCallback58 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, which is enough for both blocks in executeBindings because
                // 0x6 includes 0x4.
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
        // Id 54 routes to setListener and id 25 to setUnreadText; any other id returns false.
        if (54 == variableId) {
            setListener((ILiftEventsListener) variable);
        }
        else if (25 == variableId) {
            setUnreadText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ILiftEventsListener Listener) {
        // No view is rebound for a new listener, since clicks read mListener directly and pick it
        // up on the next tap.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setUnreadText(@Nullable String UnreadText) {
        this.mUnreadText = UnreadText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
        ILiftEventsListener listener = mListener;
        String unreadText = mUnreadText;

        // Handlers are attached only when the initial bit 0x4 is set, that is after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback58);
            this.mboundView3.setOnClickListener(mCallback59);
        }
        // 0x6 is the unread text bit 0x2 or the initial bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, unreadText);
        }
    }
    private final OnClickListener mCallback59;
    private final OnClickListener mCallback58;

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case reads mListener once into a local, so the null check and the call use the same
        // object. With no listener the tap does nothing.
        switch(sourceId) {
            case 1:
                {
                    // localize variables for thread safety
                    ILiftEventsListener listener = mListener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onLift();
                    }
                    break;
                }
            case 2:
                {
                    // localize variables for thread safety
                    ILiftEventsListener listener = mListener;
                    boolean listenerNotNull = (listener) != (null);
                    if (listenerNotNull) {
                        listener.onCancel();
                    }
                    break;
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): unreadText
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
