/*
 * Implements the endless-list "more" item. The error button's click is forwarded through a cached
 * OnClickListenerImpl to whatever try-again listener was last set. setTryAgainClickListener marks
 * bit 0x1 and requests a rebind, and executeBindings reattaches the button listener when mask 0x5
 * is matched. Bit 0x4 comes from invalidateAll, so the static button and title strings are written
 * on the first pass and on every full invalidation.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemEndlessDefaultMoreBindingImpl extends ItemEndlessDefaultMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The progress bar carries an id but no binding expression, so it is mapped by id to slot
        // 3. That is why mapBindings below is given 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The wrapper is created lazily and reused on each rebind, so a new listener only swaps the
     * wrapper's target.
     */
    @Nullable
    private OnClickListenerImpl mTryAgainClickListenerOnClickAndroidViewViewOnClickListener;

    public ItemEndlessDefaultMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEndlessDefaultMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.errorButton.setTag(null);
        this.errorTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting bit 0x4 here makes the first executeBindings pass write the static texts and the
        // current listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 117 maps to the click listener and id 153 to modeProgress; any other id returns
        // false. A null value for id 153 throws a NullPointerException when it is unboxed.
        if (117 == variableId) {
            setTryAgainClickListener((android.view.View.OnClickListener) variable);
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
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public void setModeProgress(boolean ModeProgress) {
        this.mModeProgress = ModeProgress;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a listener set during this pass
            // marks bit 0x1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener tryAgainClickListener = mTryAgainClickListener;
        OnClickListenerImpl AndroidViewViewOnClickListener = null;

        // Mask 0x5 means the listener changed or a full invalidation is pending.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null listener the local stays null, so the button's click listener is
                // cleared.
                if (tryAgainClickListener != null) {
                        // reuse the cached click wrapper around tryAgainClickListener
                    AndroidViewViewOnClickListener = (mTryAgainClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mTryAgainClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTryAgainClickListenerOnClickAndroidViewViewOnClickListener;
                    AndroidViewViewOnClickListener = AndroidViewViewOnClickListener.setValue(tryAgainClickListener);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.errorButton.setOnClickListener(AndroidViewViewOnClickListener);
        }
        // Mask 0x4 matches only a full invalidation; the two static strings never change after
        // that.
        if ((dirtyFlags & 0x4L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setButtonText(this.errorButton, co.galtefen.alsma.presentation.resources.SR.try_again_btn);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.errorTitle, co.galtefen.alsma.presentation.resources.SR.connection_failed_text);
        }
    }
    /**
     * Forwards clicks to the listener held in value. setValue returns this only when the new value
     * is non-null, so a caller given a non-null result can rely on onClick having a target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
