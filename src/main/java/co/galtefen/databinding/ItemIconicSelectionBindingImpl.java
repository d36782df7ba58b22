/*
 * Implements the iconic selection item binding. setItem and setClickListener store their values
 * and set dirty bits; executeBindings turns the item's name and active state into the row text,
 * the row background drawable and the visibility of a second image. No field is observed, so
 * changes inside an item appear only after setItem is called again. A single click wrapper on the
 * row root forwards the current item to the click listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Acts as the listener for its single click wrapper.
 */
public class ItemIconicSelectionBindingImpl extends ItemIconicSelectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image view has an id but no binding expression, so it is found by id and stored at
        // index 3, after tagged views 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public ItemIconicSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemIconicSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered for observation, and the image at index 3
        // becomes the base class's image field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        // invalidateAll sets 0x4, the only bit that attaches the click wrapper, so the first pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks tested in executeBindings (0x5 and 0x4), so this bit
                // alone forces a full pass.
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
            setItem((co.galtefen.alsma.data.model.IconicSelectionItem) variable);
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
    public void setItem(@Nullable co.galtefen.alsma.data.model.IconicSelectionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask; the listener is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.IconicSelectionItem Item = mItem;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable activeBackgroundItemIsActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground = null;
        int ItemIsActiveInt0MboundView1AndroidVisibilityGONE = 0;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener = mClickListener;
        boolean itemIsActive = false;

        // 0x5 is item or full invalidation. With a null item the name stays null and active stays
        // false, so the row gets the plain background, the second image is hidden and the text is
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read Item.name
                    itemName = Item.getName();
                }

                if (Item != null) {
                    // read Item.active
                    itemIsActive = Item.isActive();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemIsActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: an active item gets iconic_selection_item_selected_background and shows
            // mboundView1 (0 is View.VISIBLE); an inactive one gets
            // iconic_selection_item_background and hides it (8 is View.GONE).
            if (itemIsActive) {
                activeBackgroundItemIsActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground = getDrawableFromResource(mboundView0, R.drawable.iconic_selection_item_selected_background);
            }
            else {
                activeBackgroundItemIsActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground = getDrawableFromResource(mboundView0, R.drawable.iconic_selection_item_background);
            }

                // read Item.active ? 0 : 8
                ItemIsActiveInt0MboundView1AndroidVisibilityGONE = (itemIsActive) ? (0) : (8);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Attached once per full invalidation; the wrapper reads mClickListener at click
                // time, so a later listener change needs no rebind.
                this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, activeBackgroundItemIsActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground);

            this.mboundView1.setVisibility(ItemIsActiveInt0MboundView1AndroidVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // ClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener = mClickListener;
        // Item
        co.galtefen.alsma.data.model.IconicSelectionItem Item = mItem;
        // ClickListener != null
        boolean ClickListenerJavaLangObjectNull = (ClickListener) != (null);



        // sourceId is not checked because only one wrapper exists. A null listener ignores the
        // click; otherwise the listener gets the current item, which may be null.
        if (ClickListenerJavaLangObjectNull) {




            ClickListener.onItemClick(Item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): !item.active
        flag 4 (0x10L): item.active
        flag 5 (0x20L): !item.active (background)
        flag 6 (0x40L): item.active (background)
    flag mapping end*/
}
