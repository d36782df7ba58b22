/*
 * Shows one overflow entry. The label takes the item's name, and the icon is visible for an active
 * item and INVISIBLE otherwise, so it keeps its space. setItem marks bit 0x1 and invalidateAll
 * marks 0x2, each followed by a rebind request. executeBindings refreshes the label text and the
 * icon for either bit, but applies the label's drawable tint only for 0x2. No fields are observed,
 * so only setItem or invalidateAll cause updates.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class ItemCalendarActionOverflowItemBindingImpl extends ItemCalendarActionOverflowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three come from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView label;

    public ItemCalendarActionOverflowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCalendarActionOverflowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has work to do.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still matches mask 0x3, so a full pass refreshes the name and icon and
                // also reapplies the tint.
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
        // Only id 132 is accepted; any other id returns false and changes nothing.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 refreshes the name and the icon visibility but not the tint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus item = mItem;
        boolean isActive = false;
        java.lang.String itemName = null;
        int isActiveViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves the name null and isActive false, so the label is cleared and
                // the icon becomes INVISIBLE.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.isActive
                    isActive = item.isActive();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (isActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.isActive ? View.VISIBLE : View.INVISIBLE
                isActiveViewVISIBLEViewINVISIBLE = ((isActive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(isActiveViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemName);
        }
        // The tint colour is resolved from colorSynergy through the label's context and passed to
        // CustomDataBindingAdapter.setDrawableTint. It depends on no variable, so it runs only on
        // a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            CustomDataBindingAdapter.setDrawableTint(this.label, getColorFromResource(this.label, R.color.colorSynergy));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
