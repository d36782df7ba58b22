/*
 * Binds item_mosaic_menu_overflow_item by passing the activity's icon name to an image view and
 * its symbolic name to a text view through project binding adapters. It also tints the text view's
 * drawables with a fixed colour resource. setItem sets bit 0x1, and invalidateAll sets 0x2 for a
 * full refresh. executeBindings takes and clears these bits under the lock. Nothing is observed
 * and there is no click handling, so the views change only when setItem is called or everything is
 * invalidated.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemMosaicMenuOverflowItemBindingImpl extends ItemMosaicMenuOverflowItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final AbsTextView mboundView2;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemMosaicMenuOverflowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for the root layout, the image view and the text view, which
        // take slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMosaicMenuOverflowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass apply the tint and the item values even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the starting -1 with the full-refresh bit; the 0x3
                // mask includes it, so the item fields are also rebound.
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
        // Any other id returns false, so a caller that sets unrelated variables on this binding
        // has no effect.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Item) {
        // The activity is not observed, so changes inside it stay hidden until setItem is called
        // again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding registers no observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, so a setItem during binding sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.models.view.AlsmaActivity item = mItem;
        java.lang.String itemIconSn = null;
        java.lang.String itemSymbolicName = null;

        // 0x3 covers both an item change (0x1) and a full refresh (0x2); with a null item, both
        // names stay null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read Item.iconSn
                    itemIconSn = item.getIconSn();
                    // read Item.symbolicName
                    itemSymbolicName = item.getSymbolicName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run on the same mask, so the icon and the name are always refreshed
            // together, and null values are passed unchanged.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView1, itemIconSn);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView2, itemSymbolicName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The colour does not depend on the item, so it is resolved and applied only on a full
            // refresh.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView2, getColorFromResource(mboundView2, R.color.colorSynergy));
        }
    }
}
