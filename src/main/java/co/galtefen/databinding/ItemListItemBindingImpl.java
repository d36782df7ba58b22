/*
 * Binds a ListItem to a row made of a root LinearLayout, a CheckableImageView pick view and an
 * AbsTextView label, and turns taps into calls on three listener interfaces. Each setter stores
 * its value, ORs a bit into mDirtyFlags and requests a rebind, and property changes on the
 * registered item arrive through onFieldChange and set bits the same way. executeBindings later
 * takes and clears that mask under the instance lock and rewrites only the views whose inputs
 * changed. Taps reach _internalCallbackOnClick with source 1 for the row and 2 for the pick view,
 * and the fields are read at tap time rather than at bind time.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two OnClickListener objects built in the constructor
 * can route taps back here by a numeric source id.
 */
public class ItemListItemBindingImpl extends ItemListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by id, into binding slot 3; slots 0 to 2 are the tagged
        // views read in the constructor, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.image, 3);
    }
    /* dirty flags
        0x1L: item
        0x2L: clickListener
        0x4L: deleteMode
        0x8L: pickMode
        0x10L: pickClickListener
        0x20L: delClickListener
        0x40L: item.picked
        0x80L: all bindings
    */
    private long mDirtyFlags;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CheckableImageView mboundView1;
    @NonNull
    private final AbsTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback74;
    /**
     * Source id 1, attached to the root row; mCallback74 carries id 2 and goes on the pick view.
     */
    @Nullable
    private final View.OnClickListener mCallback73;

    public ItemListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed object, the item, which setItem
        // registers under id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            );
        // Starts fully dirty, and invalidateAll then narrows the mask to the all-bindings bit and
        // schedules the first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 2);
        mCallback73 = new OnClickListener(this, 1);
        // Runs after both callbacks exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x80 alone is enough because every check in
                // executeBindings includes that bit, so all views are rewritten.
                mDirtyFlags = 0x80L;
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
        // Dispatches on the variable id: 132 item, 99 clickListener, 89 deleteMode, 58 pickMode,
        // 160 pickClickListener, 20 delClickListener. A value of the wrong type throws
        // ClassCastException, and a null Boolean for 89 or 58 throws on unboxing.
        if (132 == variableId) {
            setItem((ListItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (89 == variableId) {
            setDeleteMode((Boolean) variable);
        }
        else if (58 == variableId) {
            setPickMode((Boolean) variable);
        }
        else if (160 == variableId) {
            setPickClickListener((IPickableClickListener) variable);
        }
        else if (20 == variableId) {
            setDelClickListener((IDeleteViewClickListener) variable);
        }
        else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ListItem Item) {
        // Registers the item under local field 0 before storing it, so later property changes on
        // it reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread both the picked state and the name.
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
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            // Bit 0x4 feeds both the icon choice (mask 0x84) and the visibility check (mask 0x8c).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            // Bit 0x8 affects only visibility; the icon depends on deleteMode alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setPickClickListener(@Nullable IPickableClickListener PickClickListener) {
        // No check in executeBindings includes 0x10, 0x20 or 0x2, so listener changes take effect
        // only when a tap reads the field.
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is watched; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ListItem Item, int fieldId) {
        // Field id 0 means the whole item changed and marks the same bit as setItem; 175 marks
        // only 0x40, the item.picked bit. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the mask out under the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so the whole pass works on one snapshot.
        ListItem Item = mItem;
        boolean itemPicked = false;
        String itemName = null;
        IClickableClickListener ClickListener = mClickListener;
        Drawable pickViewDrawable = null;
        boolean deleteMode = mDeleteMode;
        int pickViewVisibility = 0;
        boolean pickMode = mPickMode;
        IPickableClickListener PickClickListener = mPickClickListener;
        IDeleteViewClickListener DelClickListener = mDelClickListener;

        // 0xc1 covers all bindings, item.picked and item. Example: a change of only item.picked
        // (0x40) rereads isPicked but skips getName, since 0x81 lacks 0x40. A null item leaves
        // picked false and name null.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (Item != null) {
                    // read Item.picked
                    itemPicked = Item.isPicked();
                }
                if (((dirtyFlags & 0x81L) != 0)) {
                        if (Item != null) {
                            // read Item.name
                            itemName = Item.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if(deleteMode) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // read deleteMode ? @drawable/ic_url_minus : @drawable/list_item_pick_selector
            pickViewDrawable = getDrawableFromResource(mboundView1, ((deleteMode) ? (R.drawable.ic_url_minus) : (R.drawable.list_item_pick_selector)));
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            if (pickMode) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                if(deleteMode) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x8cL) != 0) {
                // the pick view is shown in pick mode as well as in delete mode
                if (pickMode) {
                    // Example: pickMode true with deleteMode false turns the local deleteMode
                    // true, so visibility stays 0 (VISIBLE); with both false it becomes GONE. Only
                    // the local changes, not mDeleteMode.
                    deleteMode = true;
                }
                if (deleteMode) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
                if (!deleteMode) {
                    pickViewVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full pass; since the handlers read fields at tap time, later
            // setter calls need no reattachment.
            this.mboundView0.setOnClickListener(mCallback73);
            this.mboundView1.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Rewritten only when deleteMode or all bindings changed, so toggling pick mode keeps
            // the current icon.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, pickViewDrawable);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.mboundView1.setVisibility(pickViewVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Reapplied on an item or item.picked change, so a picked toggle updates the check
            // without touching the label.
            this.mboundView1.setChecked(itemPicked);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null item gives a null name, which is passed on to the text view as is.
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId matches the id given to each OnClickListener in the constructor: 1 for the row,
        // 2 for the pick view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                IClickableClickListener ClickListener = mClickListener;
                ListItem Item = mItem;
                if (ClickListener != null) {
                    // The item is passed even when null; without a listener the tap does nothing.
                    ClickListener.onItemClick(Item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                IDeleteViewClickListener DelClickListener = mDelClickListener;
                ListItem Item = mItem;
                boolean deleteMode = mDeleteMode;
                IPickableClickListener PickClickListener = mPickClickListener;
                // Routing follows the stored mDeleteMode, not pickMode: in delete mode the tap
                // goes to the delete listener, otherwise to the pick listener even when pickMode
                // is false.
                if (deleteMode) {
                    if (DelClickListener != null) {
                        DelClickListener.onDeleteClick(Item);
                    }
                }
                else if (PickClickListener != null) {
                    PickClickListener.onPickableViewClick(Item);
                }
                break;
            }
        }
    }
}
