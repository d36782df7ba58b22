/*
 * Binds one ChatNetworkFilterParameter into text1. The item's name becomes the text, whether the
 * item is non-null switches caps on or off, and mChecked drives the checked state. Setters set bit
 * 0x1 for item or 0x2 for checked and request a rebind, and invalidateAll sets 0x4 for a full
 * refresh. executeBindings clears the bits and applies only the matching parts. The text follows
 * the item, so setting a null item writes a null text.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.data.model.filter.ChatNetworkFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemChatFilterNetworkSpecificBindingImpl extends ItemChatFilterNetworkSpecificBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemChatFilterNetworkSpecificBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and bindings[0] becomes text1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatFilterNetworkSpecificBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[0]
            );
        this.text1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes name, caps and checked
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops pending item or checked bits. 0x4 is in both masks 0x5 and 0x6,
                // so nothing is skipped.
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
        // 132 routes to setItem and 179 to setChecked, and other IDs return false. A null value
        // for 179 throws when it is unboxed.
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
            // OR so a pending checked bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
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
            // Copy-and-clear under the lock means a setter that races with this pass sets a new
            // bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatNetworkFilterParameter item = mItem;
        String itemName = null;
        boolean checked = mChecked;

        boolean itemNotNull = false;

        // Example: setItem(null) leaves flags at 0x1, so this branch runs. itemNotNull is false
        // and itemName stays null, so the text is cleared and caps are turned off.
        if ((dirtyFlags & 0x5L) != 0) {
            itemNotNull = (item) != (null);
            // read item.name
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.text1, itemName);
            // setAllCaps is only present on TextView from API 14.
            if (getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemNotNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            boolean isCheckedJavaLangBooleanFalse = false;
            // The conditional yields the same value as checked.
            isCheckedJavaLangBooleanFalse = ((checked) ? (true) : (false));
            this.text1.setChecked(isCheckedJavaLangBooleanFalse);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
