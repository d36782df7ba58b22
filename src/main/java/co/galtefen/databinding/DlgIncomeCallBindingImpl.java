/*
 * Binds the incoming-call dialog layout, pushing two click listeners and an ongoing-call flag onto
 * its views. Each setter stores its value, sets one bit in mDirtyFlags under the object lock,
 * notifies property observers and asks for a rebind. executeBindings then takes a snapshot of the
 * bits, clears them and updates only the views whose bits are set. The constructor finds the eight
 * views of the root, clears their tags and marks everything for binding, so the first pass also
 * writes the fixed answer and decline labels. setVariable sets the same three values by numeric
 * id.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class DlgIncomeCallBindingImpl extends DlgIncomeCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions go here so mapBindings puts them in slots 6
        // and 7, which the constructor casts to the LinearLayout and the second avatar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calls_container, 6);
        sViewsWithIds.put(R.id.incoming_call_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DlgIncomeCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots from the root; slot 0 is the root ConstraintLayout
        // and slots 1 to 5 are the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DlgIncomeCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView) bindings[7]
            );
        this.activeCallView.setTag(null);
        this.answerBtn.setTag(null);
        this.answerText.setTag(null);
        this.declineBtn.setTag(null);
        this.declineText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the views are filled before the first draw, not only after
        // a setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0x8 alone is enough because every mask in executeBindings (0xc,
                // 0xa, 0x8, 0x9) includes it, so one full pass refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets mDirtyFlags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not listed fall through to false and leave the binding unchanged.
        if (26 == variableId) {
            setDeclineClickListener((android.view.View.OnClickListener) variable);
        }
        else if (108 == variableId) {
            setAnswerClickListener((android.view.View.OnClickListener) variable);
        }
        else if (195 == variableId) {
            // The cast unboxes a Boolean, so passing null for this id throws NullPointerException.
            setHasOngoingCall((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeclineClickListener(@Nullable android.view.View.OnClickListener DeclineClickListener) {
        this.mDeclineClickListener = DeclineClickListener;
        synchronized(this) {
            // Bit 0x1 is only read by the 0x9 mask, so setting this listener reattaches the
            // decline button listener and nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setAnswerClickListener(@Nullable android.view.View.OnClickListener AnswerClickListener) {
        this.mAnswerClickListener = AnswerClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setHasOngoingCall(boolean HasOngoingCall) {
        this.mHasOngoingCall = HasOngoingCall;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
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
            // Copying and clearing under the same lock the setters use means a value set during
            // this pass leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener externalDeclineClickListener = mDeclineClickListener;
        int hasOngoingCallViewGone = 0;
        android.view.View.OnClickListener externalAnswerClickListener = mAnswerClickListener;
        boolean externalHasOngoingCall = mHasOngoingCall;

        // Mask 0xc covers a changed ongoing-call flag (0x4) or a full refresh (0x8). For example,
        // setHasOngoingCall(false) sets 0x4, so the value becomes GONE and activeCallView is
        // hidden; true makes it VISIBLE.
        if (((dirtyFlags & 0xcL) != 0)) {
            if (externalHasOngoingCall) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            hasOngoingCallViewGone = ((externalHasOngoingCall) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.activeCallView.setVisibility(hasOngoingCallViewGone);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.answerBtn.setOnClickListener(externalAnswerClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The labels come from fixed string resources, so they are written only on a full
            // refresh (0x8), never by a setter.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.answerText, co.galtefen.alsma.presentation.resources.SR.rtc_call_answer);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.declineText, co.galtefen.alsma.presentation.resources.SR.rtc_call_decline);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.declineBtn.setOnClickListener(externalDeclineClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): declineClickListener
        flag 1 (0x2L): answerClickListener
        flag 2 (0x4L): hasOngoingCall
        flag 3 (0x8L): null
    flag mapping end*/
}
