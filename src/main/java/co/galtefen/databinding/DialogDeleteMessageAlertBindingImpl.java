/*
 * Fills the delete-message dialog's two text views with fixed strings: the cancel button and the
 * warning message each get their text from an SR constant through BindingAdapters.setText. With no
 * variables to watch, the only dirty bit is the one invalidateAll sets. The texts are therefore
 * written on the first pass after construction, and again only after another invalidateAll.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogDeleteMessageAlertBindingImpl extends DialogDeleteMessageAlertBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the fixed texts must be written; the constructor's invalidateAll replaces the
     * initial all-ones value.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;

    public DialogDeleteMessageAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views: index 0 is the root LinearLayout, 1 the message text and
        // 2 the cancel button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogDeleteMessageAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // The tags used to locate each view are cleared once its reference is kept.
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        // Nothing observable is registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset together under the lock, so hasPendingBindings already
        // reports false while the texts are being set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.cancelBtn, co.galtefen.alsma.presentation.resources.SR.cancel_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView1, co.galtefen.alsma.presentation.resources.SR.chat_message_offline_delete_warning_text);
        }
    }
}
