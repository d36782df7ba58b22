/*
 * Concrete binding for the search bar. mapBindings fills six slots: five go to the base class, one
 * is kept as mboundView5, and all of their tags are cleared. The base class watches one local
 * field, and onFieldChange routes field 0 to onChangeSeachConfig, which sets dirty bit 0x1 when
 * the whole object reports a change. setSeachConfig only stores the reference, and executeBindings
 * only takes and clears the flags.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SearchBarLayoutBindingImpl extends SearchBarLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every slot must come from a tagged view.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView5;

    /**
     * Takes an array of root views; only roots[0] becomes the base class root, while setRootTag
     * receives the whole array.
     */
    public SearchBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // One local field is declared for the configuration, and onFieldChange handles it as field
        // 0.
        super(bindingComponent, roots[0], 1
            , (android.widget.ImageView) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.addBtn.setTag(null);
        this.addBtnArea.setTag(null);
        this.mapButton.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.search.setTag(null);
        this.searchBtn.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 80 is accepted. A value of another type throws ClassCastException, and any other
        // id returns false.
        if (80 == variableId) {
            setSeachConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSeachConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SeachConfig) {
        // Stores the reference without setting a dirty bit or scheduling a rebind.
        this.mSeachConfig = SeachConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSeachConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeachConfig(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SeachConfig, int fieldId) {
        // fieldId 0 means the whole object changed; other field ids leave the flags alone and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are still taken and reset under the lock, so hasPendingBindings reports false
        // after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
