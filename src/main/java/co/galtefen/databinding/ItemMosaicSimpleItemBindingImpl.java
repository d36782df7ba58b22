/*
 * Concrete binding for the simple mosaic item. The constructor maps six view slots, and each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears that mask and updates only the views whose bits are set: the title from the
 * item, the menu's listener and visibility, and, on a full invalidate, the inner layout's click
 * callback. Clicks come back through _internalCallbackOnClick, and change reports from the
 * observed item arrive through onFieldChange.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

// CHECKSTYLE:OFF
public class ItemMosaicSimpleItemBindingImpl extends ItemMosaicSimpleItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Divider and image are found by their ids and land in slots 4 and 5; the other bound
        // views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Created once in the constructor with source id 1; a click on the inner layout calls
     * _internalCallbackOnClick on this binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemMosaicSimpleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills an array with 6 slots, matching the indices 0 to 5 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMosaicSimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 covers the single observed value, the item, which setItem
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.StyleableCardView) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.menu.setTag(null);
        this.root.setTag(null);
        this.title.setTag(null);
        // Links this binding to the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback6 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x8 alone runs every block in executeBindings,
                // since 0x8 & 0x9 and 0x8 & 0xa are both nonzero.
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
        // Variable ids 132, 63 and 99 select the item, menu listener and click listener setters.
        // Any other id returns false and changes nothing, and a value of the wrong type makes the
        // cast throw ClassCastException.
        if (132 == variableId) {
            setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
        }
        else if (63 == variableId) {
            setMenuClickListener((android.view.View.OnClickListener) variable);
        }
        else if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
        // Registers the item in observed slot 0, so its change reports reach onFieldChange with
        // localFieldId 0, and the previously registered item stops being watched.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    /**
     * Nothing observes the listener itself, so only bit 0x2 records the change.
     */
    public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    /**
     * No block in executeBindings tests bit 0x4 alone. The click callback reads mClickListener
     * when a click happens, so a new listener takes effect without any view update.
     */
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
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        // Only fieldId 0 sets the item bit; a report for any other property id returns false and
        // queues no rebind.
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
        // The mask is copied and reset under the lock, so a setter that runs during binding leaves
        // a bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        java.lang.String itemTitle = null;
        int menuClickListenerVisibilityGone = 0;

        // 0x9 is the item bit 0x1 plus the full-invalidate bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null item, itemTitle stays null and the title is given null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
        // 0xa is the menu listener bit 0x2 plus 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                // read (menuClickListener) != null
                boolean menuClickListenerJavaLangObjectNull = false;

                menuClickListenerJavaLangObjectNull = (menuClickListener) != (null);
                if ((dirtyFlags & 0xaL) != 0) {
                    if (menuClickListenerJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read (menuClickListener) != null ? View.VISIBLE : View.GONE
                    menuClickListenerVisibilityGone = ((menuClickListenerJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full invalidate sets 0x8, so this listener is attached at construction and after
        // invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuClickListenerVisibilityGone);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The adapter calls setText only when the new text differs from the text already
            // shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    /**
     * Reads the fields at click time rather than values captured during binding. With no click
     * listener the click is dropped, and a null item is passed on unchanged. sourceId is not
     * checked because this binding has only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): menuClickListener
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): (menuClickListener) != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (menuClickListener) != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
