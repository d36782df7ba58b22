/*
 * Shows a ChatContextMenu.MenuItem's text in the row's root AbsTextView. setItem sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2 for a full refresh. executeBindings copies and
 * clears the bits, then passes item.text to BindingAdapters.setText when either bit is set. The
 * constructor's invalidateAll makes sure the first pass writes the text even if no item was set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.dialog.ChatContextMenu;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemChatMessageContextMenuBindingImpl extends ItemChatMessageContextMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AbsTextView mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public ItemChatMessageContextMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is mapped, and index 0 is the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageContextMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Kept as a private field because the abstract class declares no view field.
        this.mboundView0 = (AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit; mask 0x3 covers it, so a refresh rewrites the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the initial -1, mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 132 is accepted. Anything else returns false, so the caller knows this layout
        // lacks that variable.
        if (132 == variableId) {
            setItem((ChatContextMenu.MenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ChatContextMenu.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps the refresh bit if it is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setItem after this point sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatContextMenu.MenuItem item = mItem;
        SR itemText = null;

        // With a null item, itemText stays null and null is passed to BindingAdapters.setText.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.text
            if (item != null) {
                // read item.text
                itemText = item.text;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView0, itemText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

}
