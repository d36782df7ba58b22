/*
 * Fills the all-streams filter row. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings later applies only the parts whose bits are set. Bit 0x1
 * marks item, 0x2 marks checked, and 0x4 is the full-refresh bit set by invalidateAll. The
 * constructor calls invalidateAll, so the first pass writes text, caps and checked state. The text
 * always comes from SR.all_streams; the item only decides whether caps are on.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemChatFilterNetworkAllBindingImpl extends ItemChatFilterNetworkAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemChatFilterNetworkAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, and index 0 is passed on as text1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatFilterNetworkAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so onFieldChange never has anything to observe.
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[0]
            );
        // Clears the tag on text1 once it has been mapped, and setRootTag ties this binding to
        // root.
        this.text1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 or 0x2 bits with 0x4. Both masks 0x5
                // and 0x6 in executeBindings include 0x4, so every part is still rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the initial -1 before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 132 goes to setItem and 179 to setChecked. Any other ID returns false, telling the
        // caller this layout has no such variable. A null passed for 179 throws when it is unboxed
        // to boolean.
        if (132 == variableId) {
            setItem((ChatNetworkFilterParameter) variable);
        }
        else if (179 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChatNetworkFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps bits that other setters left pending until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for property 132 before the rebind is scheduled.
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs after this point
            // sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatNetworkFilterParameter item = mItem;
        boolean checked = mChecked;

        boolean itemNotNull = false;

        // For example, after only setItem the flags are 0x1. 0x1 & 0x5 is nonzero, so caps update.
        // 0x1 & 0x4 and 0x1 & 0x6 are zero, so the text and checked state are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            itemNotNull = (item) != (null);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.text1, SR.all_streams);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextView.setAllCaps exists from API 14, so older builds skip it.
            if (getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemNotNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when checked changed or a full refresh is pending.
            this.text1.setChecked(checked);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
