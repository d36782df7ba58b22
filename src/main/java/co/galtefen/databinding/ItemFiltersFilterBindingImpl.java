/*
 * Implements the delete-filter row binding. The constructor captures three views (root layout,
 * name text, clickable image) and requests a full bind. Setting the item or the delete listener
 * sets a dirty bit and requests a rebind. executeBindings copies and clears the bits under the
 * lock, writes the item's name when the item changed, and attaches the click callback only on the
 * full pass. Clicks go through that one callback object, which reads the current listener and item
 * when clicked, so later setter calls work without reattaching anything.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFiltersFilterBindingImpl extends ItemFiltersFilterBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public ItemFiltersFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are mapped: index 0 the root LinearLayout, 1 the text view, 2 the
        // image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFiltersFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: neither variable is observed for property changes, so updates arrive
        // only through the setters.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // The callback object is created before this call because the full pass requested here is
        // what attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set; every mask executeBindings tests contains 0x4, so this pass
                // covers all views.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 132 and 20 return false so the caller knows this layout lacks that
        // variable; a wrong object type throws on the cast.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.filter.IFilterParameter) variable);
        }
        else if (20 == variableId) {
            setDelClickListener((co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.filter.IFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; it is set under the same monitor that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            // Bit 0x2 alone updates no view, since the click callback reads mDelClickListener at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a setter racing with this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;
        java.lang.String itemName = null;
        co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;

        // Example: after setItem only, dirtyFlags is 0x1 and 0x1 & 0x5 is nonzero, so the name is
        // re-read; after setDelClickListener only, 0x2 & 0x5 is zero and nothing is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemName null, and that null is what setText receives.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full pass; the same callback object serves every later click.
            this.mboundView2.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // delClickListener != null
        boolean delClickListenerJavaLangObjectNull = false;
        // delClickListener
        co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;
        // item
        co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;



        // A null listener makes the click do nothing; the item is passed even when it is null.
        delClickListenerJavaLangObjectNull = (delClickListener) != (null);
        if (delClickListenerJavaLangObjectNull) {

            delClickListener.onDeleteClick(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so there is never a field change to
        // handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
