/*
 * Drives one text view that is also the root. setItem and setChecked store their value, raise bit
 * 0x1 or 0x2 and request a rebind. executeBindings takes the bits under the lock, then applies the
 * item's text and start icon, the checked state and the fixed colours. The constructor calls
 * invalidateAll, whose bit 0x4 makes the first pass apply everything.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemDropdownMenuBindingImpl extends ItemDropdownMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; the single view is the root at slot
        // 0, so mapBindings gets a count of 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView dropdownText;

    public ItemDropdownMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDropdownMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dropdownText = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.dropdownText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings (0x5, 0x6 and 0x4), so a full pass
                // updates every property.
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
        // Id 132 is the item and 179 the checked flag, and an unknown id returns false. A null
        // value for 179 fails when it is unboxed for setChecked.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType) variable);
        }
        else if (179 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType Item) {
        this.mItem = Item;
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock so changes made during the pass trigger the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate.ContentType item = mItem;
        boolean checked = mChecked;
        java.lang.CharSequence itemText = null;
        int textItemIconRes = 0;

        // Runs on an item change or a full pass. A null item leaves the text null and the icon
        // resource 0, and both are still passed on, so the text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                        // read item.text
                        itemText = item.getText();
                        // read item.iconRes
                        textItemIconRes = item.getIconRes();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dropdownText, itemText);
            // The icon size is read from a dimension resource on each of these passes.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableStart(this.dropdownText, textItemIconRes, this.dropdownText.getResources().getDimension(R.dimen.item_dialog_content_type_image_size));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Runs on a checked change or a full pass.
                this.dropdownText.setChecked(checked);
        }
        // Only invalidateAll raises 0x4, so the checked and unchecked colours are set on a full
        // pass only.
        if ((dirtyFlags & 0x4L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintWithChecked(this.dropdownText, co.galtefen.alsma.presentation.resources.CR.item_dropdown_text_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.dropdownText, co.galtefen.alsma.presentation.resources.CR.item_dropdown_text_color, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
