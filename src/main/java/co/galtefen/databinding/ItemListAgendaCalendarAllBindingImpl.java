/*
 * Fills the all-days row. On a full invalidation text1 gets the SR.all_days_text string. Its
 * all-caps setting follows whether an item is set, and its checked state mirrors the checked flag.
 * setItem and setChecked each store the value, OR in their own dirty bit (0x1, 0x2), announce the
 * change and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only what those bits cover.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemListAgendaCalendarAllBindingImpl extends ItemListAgendaCalendarAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so the one-slot bindings array holds only the root, which is text1
        // itself.
        sViewsWithIds = null;
    }

    /**
     * -1 sets every bit; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListAgendaCalendarAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[0]
            );
        this.text1.setTag(null);
        setRootTag(root);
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
        if (132 == variableId) {
            setItem((AgendaFilterParameter) variable);
        }
        else if (179 == variableId) {
            // Unboxing cast: passing null for id 179 throws NullPointerException.
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable AgendaFilterParameter Item) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgendaFilterParameter item = mItem;
        boolean checked = mChecked;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // Mask 0x5 means item changed or full invalidation; for example, setItem(null) after the
        // first bind raises only 0x1, so all-caps turns off.
        if ((dirtyFlags & 0x5L) != 0) {
            itemJavaLangObjectNull = (item) != (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.text1, SR.all_days_text);
        }
        // setAllCaps exists from API 14, so the call is skipped on older builds.
        if (((dirtyFlags & 0x5L) != 0) && (getBuildSdkInt() >= 14)) {
            // api target 14
            this.text1.setAllCaps(itemJavaLangObjectNull);
        }
        // Mask 0x6 means checked changed or full invalidation, so the first bind pushes the
        // checked state even if setChecked was never called (false by default).
        if ((dirtyFlags & 0x6L) != 0) {
            this.text1.setChecked(checked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checked
        flag 2 (0x4L): null
    flag mapping end*/
}
