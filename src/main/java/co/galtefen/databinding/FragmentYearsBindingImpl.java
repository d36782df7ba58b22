/*
 * Binds the years screen, where the toolbar background follows a settable int while the add
 * button's tint and the today label's color and text are fixed. Bit 0x2 marks the fixed setup and
 * bit 0x1 a new toolbar value. setToolbarBg and invalidateAll set these bits and ask for a rebind.
 * executeBindings clears both bits and applies the toolbar tint whenever either one is set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class FragmentYearsBindingImpl extends FragmentYearsBinding {

    /**
     * fragment_years
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(co.galtefen.R.id.years_list, 4);
    }

    // views
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentYearsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: 0 is the root, 1 the toolbar, 2 the add button, 3 the today label and 4 the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentYearsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
        );


        this.addButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.todayText.setTag(null);
        this.yearsToolbar.setTag(null);
        setRootTag(root);
        // invalidate for the first
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1, yet the toolbar still rebinds because its 0x3 check also
            // matches 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 matches the id the setter passes to notifyPropertyChanged. The value must be an
        // Integer: null fails on unboxing, and other types fail the cast.
        if (45 == variableId) {
            setToolbarBg((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarBg(int ToolbarBg) {
        this.mToolbarBg = ToolbarBg;
        synchronized (this) {
            // Sets only the toolbar bit, so the fixed styling is not redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int toolbarBgValue = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        toolbarBgValue = mToolbarBg;
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.addButton, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.todayText, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.todayText, co.galtefen.alsma.presentation.resources.SR.today_text);
        }
        // For example, the first pass has flags 0x2 and applies the tint with toolbarBgValue 0
        // unless a value was set earlier. A later setToolbarBg call leaves 0x1, so only this tint
        // is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.yearsToolbar, toolbarBgValue);
        }
    }
}
