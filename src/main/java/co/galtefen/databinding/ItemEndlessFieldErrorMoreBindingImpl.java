/*
 * Implements the field-error "more" item: the message goes into the title view, and modeProgress
 * switches between a progress bar and that title. setMessage marks bit 0x2 and setModeProgress
 * marks bit 0x4, and each requests a rebind. invalidateAll sets bit 0x8, which is part of every
 * mask. executeBindings takes and clears the flags under the instance lock, then updates only the
 * views whose masks match.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemEndlessFieldErrorMoreBindingImpl extends ItemEndlessFieldErrorMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public ItemEndlessFieldErrorMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root LinearLayout at 0, the progress bar at 1 and the title at
        // 2, all found through binding tags, since both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEndlessFieldErrorMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Setting bit 0x8 here makes the first pass apply both the visibility and the message
        // text.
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
        // Id 117 maps to the listener, 107 to the message and 153 to modeProgress; any other id
        // returns false. A null value for id 153 fails when it is unboxed to boolean.
        if (117 == variableId) {
            setTryAgainClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setMessage((String) variable);
        }
        else if (153 == variableId) {
            setModeProgress((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTryAgainClickListener(@Nullable android.view.View.OnClickListener TryAgainClickListener) {
        this.mTryAgainClickListener = TryAgainClickListener;
    }
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 takes part only in mask 0xa, the title text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    public void setModeProgress(boolean ModeProgress) {
        this.mModeProgress = ModeProgress;
        synchronized(this) {
            // Bit 0x4 takes part only in mask 0xc, the visibility pair.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock, so a setter that runs during this pass re-marks
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        boolean modeProgress = mModeProgress;

        int modeProgressViewVISIBLEViewGONE = 0;
        int modeProgressViewGONEViewVISIBLE = 0;

        // Bits 0x10 to 0x80 record the branch taken in the local copy only; mDirtyFlags is
        // unaffected.
        if ((dirtyFlags & 0xcL) != 0) {
                if(modeProgress) {
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= 0x20L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= 0x80L;
                        }
                } else {
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= 0x10L;
                        }
                        if ((dirtyFlags & 0xcL) != 0) {
                                dirtyFlags |= 0x40L;
                        }
                }


                    // progress is shown in progress mode, the message title otherwise
                    modeProgressViewVISIBLEViewGONE = modeProgress ? android.view.View.VISIBLE : android.view.View.GONE;
                    // The two values are always opposites. For example, modeProgress true gives
                    // the progress bar VISIBLE and the title GONE, and false gives the reverse.
                    modeProgressViewGONEViewVISIBLE = modeProgress ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setVisibility(modeProgressViewVISIBLEViewGONE);
            this.title.setVisibility(modeProgressViewGONEViewVISIBLE);
        }
        // Mask 0xa matches a message change or a full invalidation; a null message is still passed
        // to setText.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
