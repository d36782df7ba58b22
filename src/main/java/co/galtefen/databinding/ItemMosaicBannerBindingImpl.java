/*
 * Concrete banner binding: the root CardView and the image view are located through layout tags
 * with no id lookup, the setters store the item and listener and request a rebind, and a tap on
 * the image calls the click listener with the current item. executeBindings only attaches the
 * click callback on a full pass, so item and listener changes take effect when they are read at
 * tap time. mDirtyFlags is guarded by the instance lock and swapped to zero at the start of each
 * pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMosaicBannerBindingImpl extends ItemMosaicBannerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: both views come from layout tags, the root in slot 0 and the image in slot 1.
        sViewsWithIds = null;
    }
    /* dirty flags
        0x1L: item
        0x2L: clickListener
        0x4L: all bindings
    */
    private long mDirtyFlags;

    public ItemMosaicBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMosaicBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the banner item is stored but never registered for change events.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        // Clears the tags once the views have been located.
        this.image.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for all bindings and is the only bit executeBindings checks.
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
        // 132 selects the item and 99 the click listener; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (132 == variableId) {
            setItem((BannerItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BannerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 triggers no view update in executeBindings; the new item is used the next
            // time the image is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerItem Item = mItem;
        IClickableClickListener ClickListener = mClickListener;
        // The callback is attached only on a full pass and stays attached across later setter
        // calls.
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IClickableClickListener clickListener = this.mClickListener;
        // The item is passed even when null; with no listener the tap does nothing.
        BannerItem item = mItem;
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    // views
    @NonNull
    private final CardView mboundView0;
}
