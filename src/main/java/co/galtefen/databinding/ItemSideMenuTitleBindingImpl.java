/*
 * Implements the side-menu title row as a dirty-flag cycle. Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits
 * under the same lock and pushes only the affected values into the three views. Item changes drive
 * the row's visibility and label, and the arrow colour drives the image tint. The fixed text
 * colour and the click handler are applied only on a full bind, and row clicks come back through
 * _internalCallbackOnClick.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

public class ItemSideMenuTitleBindingImpl extends ItemSideMenuTitleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit layout: 0x1 item, 0x2 click listener, 0x4 arrow colour, 0x8 full rebind. The
     * constructor's invalidateAll replaces this all-ones start value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AbsTextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback41;

    public ItemSideMenuTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds three views, which become bindings[0] (root), bindings[1] (image) and bindings[2]
        // (label) in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSideMenuTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because bit 0x8 alone selects every block in
                // executeBindings: 0x8 & 0x9, 0x8 & 0xc and 0x8 & 0x8 are all non-zero.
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
        // Returns false for unhandled ids, so the caller can tell the variable does not belong to
        // this layout.
        if (132 == variableId) {
            setItem((MenuItem) variable);
        }
        else if (99 == variableId) {
            setClickListener((IMenuItemClickListener) variable);
        }
        else if (165 == variableId) {
            setArrowColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable IMenuItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No block in executeBindings tests bit 0x2, because the listener is read only when a
            // click happens. This bit only keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setArrowColor(@Nullable Integer ArrowColor) {
        this.mArrowColor = ArrowColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(165);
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
            // Snapshotting and clearing under the lock means a setter running meanwhile sets its
            // bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem item = mItem;
        Integer arrowColor = mArrowColor;
        String itemName = null;
        int itemVisibility = 0;

        // Mask 0x9 means item or full rebind. After setItem alone, dirtyFlags is 0x1 and 0x1 & 0x9
        // is 1, so the name and visibility are recomputed; 0x1 & 0xc is 0, so the tint is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
                // the row stays in place but is hidden while there is no item
                itemVisibility = ((item == null) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setTint(this.image, arrowColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setVisibility(itemVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback41);
            BindingAdapters.setTextColor(this.mboundView2, CR.side_menu_items_text_color);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // item
        MenuItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        IMenuItemClickListener clickListener = mClickListener;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A null listener makes the click do nothing, while a null item is still passed on to the
        // listener as is.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onMenuItemClick(item);
        }
    }
}
