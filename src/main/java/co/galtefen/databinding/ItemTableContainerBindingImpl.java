/*
 * Concrete binding for the table container: the constructor maps the single root view, ties this
 * binding to it and forces a first bind pass. A dirty bit field guarded by the object lock records
 * what needs rebinding, but no view reads a variable here. So executeBindings only clears the
 * bits, and setTableItem just stores the item for getTableItem.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.presentation.view.FieldsContainerLayout;

public class ItemTableContainerBindingImpl extends ItemTableContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemTableContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, the root, which lands in bindings[0] and is passed up
        // as the root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTableContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FieldsContainerLayout) bindings[0]
            );
        // Clears the tag on the root view before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning rather than OR-ing drops earlier bits.
                // The all-ones start value is already replaced here, because field initializers
                // run before this constructor body.
                mDirtyFlags = 0x2L;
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
        // 161: tableItem
        if (161 == variableId) {
            setTableItem((StructuredTableItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTableItem(@Nullable StructuredTableItem tableItem) {
        // Sets no dirty bit and requests no rebind, since executeBindings applies nothing from
        // this value.
        this.mTableItem = tableItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means an invalidateAll on another thread
            // after the copy leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and nothing can
        // change here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tableItem
        flag 1 (0x2L): null
    flag mapping end*/
}
