/*
 * Binds the filters layout, a LinearLayout holding one AbsTextView, and sets that text view's text
 * from SR.filter_text. The constructor maps both views, clears their tags and calls invalidateAll,
 * which sets bit 0x2. That is the only bit executeBindings tests, so the text is applied on the
 * first pass and again after any later invalidateAll. Dirty flags are read and written only under
 * the instance lock.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutFiltersLayoutManagerBindingImpl extends LayoutFiltersLayoutManagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;

    public LayoutFiltersLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the container and index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutFiltersLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 49 is accepted; other ids return false, and a value of another type fails the
        // cast.
        if (49 == variableId) {
            setConfig((co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration Config) {
        this.mConfig = Config;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock means a change made during the pass sets fresh
            // bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView1, co.galtefen.alsma.presentation.resources.SR.filter_text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so there is no field change to
        // handle.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
