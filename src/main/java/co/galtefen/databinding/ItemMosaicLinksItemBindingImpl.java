/*
 * Binds item_mosaic_links_item, whose root is a single text view. It shows the link title, sets an
 * arrow drawable, colours the text and the arrow with the parent item's font colour, and passes
 * clicks to the listener with the item. Setters OR bits into mDirtyFlags: 0x1 for the parent item,
 * 0x2 for the item and 0x4 for the listener, with 0x8 as the full refresh. executeBindings clears
 * the flags under the lock and applies each group whose mask matches. Only the parent item is
 * observed, so its field changes rebind the colour without a new setItem call.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMosaicLinksItemBindingImpl extends ItemMosaicLinksItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final AbsTextView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemMosaicLinksItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 covers only the root text view at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMosaicLinksItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed slot is taken by the parent item in setParentItem.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new OnClickListener(this, 1);
        // Makes the first pass attach the drawables and the click listener even if no variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, and it is part of all three masks (0xa, 0x9,
                // 0x8), so every view property is rewritten.
                mDirtyFlags = 0x8L;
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
        // An unrecognised id returns false and leaves the state unchanged.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.MosaicLinkItem) variable);
        }
        else if (196 == variableId) {
            setParentItem((co.galtefen.alsma.data.model.LinksItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.MosaicLinkItem Item) {
        // The item is not registered for observation, so changes inside a MosaicLinkItem do not
        // update the title until setItem is called again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setParentItem(@Nullable co.galtefen.alsma.data.model.LinksItem ParentItem) {
        // Moves observed slot 0 onto the new parent item, so its field-0 changes reach
        // onFieldChange and set bit 0x1.
        updateRegistration(0, ParentItem);
        this.mParentItem = ParentItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParentItem((co.galtefen.alsma.data.model.LinksItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentItem(co.galtefen.alsma.data.model.LinksItem ParentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only field id 0 counts; any other field reported by the parent returns false
                    // and sets no bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setter that runs during binding
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;
        co.galtefen.alsma.data.model.LinksItem parentItem = mParentItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        java.lang.String itemTitle = null;
        // Stays 0 when parentItem is null, and that 0 is passed to both the tint and the
        // text-colour adapters.
        int parentItemFontColor = 0;

        // 0xa is 0x8 | 0x2, so the title is read on a full refresh or an item change.
        if ((dirtyFlags & 0xaL) != 0) {


                if (item != null) {
                    // read Item.title
                    itemTitle = item.getTitle();
                }
        }
        // 0x9 is 0x8 | 0x1, so the colour is read on a full refresh or a parent change; for
        // example, setParentItem alone sets 0x1 and passes this check but not the 0xa check.
        if ((dirtyFlags & 0x9L) != 0) {


                if (parentItem != null) {
                    // read parentItem.fontColor
                    parentItemFontColor = parentItem.getFontColor();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The same arrow is set as both the left and the start drawable. This happens only on
            // a full refresh, so later colour changes re-tint the existing drawables rather than
            // replacing them.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView0, getDrawableFromResource(mboundView0, R.drawable.ic_mosaic_link_arrow));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, getDrawableFromResource(mboundView0, R.drawable.ic_mosaic_link_arrow));
            this.mboundView0.setOnClickListener(mCallback61);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The text and the arrow share one colour value, so they always change together.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView0, parentItemFontColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView0, parentItemFontColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null item leaves itemTitle null, and null is what the text view receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
    }
    // callback listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Fields are read when the click happens, so the newest listener and item apply without
        // waiting for a rebind.
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;
        co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // Without a listener the click is dropped; with one, a null item is still passed.
        if (clickListenerJavaLangObjectNull) {


            clickListener.onItemClick(item);
        }
    }
}
