/*
 * Implements the tree-row binding: setters store a variable, OR a bit into mDirtyFlags and request
 * a rebind, and executeBindings later reads and clears the flags and pushes only the affected
 * values into the views. The tree item is also registered as observable slot 0, so its property
 * change events set dirty bits through onFieldChange. Click callbacks with ids 1 to 3 are attached
 * to the root, checkbox and icon, and _internalCallbackOnClick dispatches them to the item, pick
 * and toggle listeners. Bits: 0x1 tree item, 0x4 toggle, 0x8 pick, 0x10 holder, 0x20 selection
 * mode, 0x40 item click, 0x80 and 0x100 item fields 175 and 176, 0x200 full invalidation.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemStructuredTreeViewHolderBindingImpl extends ItemStructuredTreeViewHolderBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9 and 10 of the 11-slot array built by mapBindings; the bound
        // views at slots 0 to 8 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_container, 9);
        sViewsWithIds.put(R.id.image, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners are built once per binding; each forwards its fixed source id to
     * _internalCallbackOnClick, so reusing the binding for another item needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemStructuredTreeViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemStructuredTreeViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 gives the single observable slot that setTreeItem uses as
        // registration 0; binding slots are cast to the parent's constructor parameters in order,
        // e.g. slot 8 becomes briefTextView and slot 7 titleTextView.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views once they have been
        // found.
        this.briefTextView.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.iconHorizontalLine.setTag(null);
        this.iconLeftVerticalLine.setTag(null);
        this.iconUpperLeftVerticalLine.setTag(null);
        this.iconVerticalLine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback16 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        mCallback14 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to set every view value and attach the click
        // listeners.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with every bit set, but this call in the constructor replaces it with
     * 0x200 before any pass runs; 0x200 is part of every mask tested in executeBindings, so this
     * one bit reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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

    /**
     * Dispatches a binding variable id to its setter and returns false for ids this layout doesn't
     * declare; id 86 is unboxed from Boolean, so passing null for it throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setExploreListener((co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener) variable);
        }
        else if (223 == variableId) {
            setToggleListener((co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.ToggleCollapseClickListener) variable);
        }
        else if (146 == variableId) {
            setTreeItem((co.galtefen.alsma.data.model.StructuredTreeItem) variable);
        }
        else if (160 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (40 == variableId) {
            setHolder((co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder) variable);
        }
        else if (86 == variableId) {
            setSelectionMode((Boolean) variable);
        }
        else if (109 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExploreListener(@Nullable co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener ExploreListener) {
        this.mExploreListener = ExploreListener;
    }
    @Override
    public void setToggleListener(@Nullable co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.ToggleCollapseClickListener ToggleListener) {
        // The bits 0x4, 0x8, 0x10 and 0x40 set by this and the other listener setters match no
        // mask in executeBindings; the click callbacks read the fields when a click happens, so a
        // new listener applies from the next click.
        this.mToggleListener = ToggleListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    @Override
    public void setTreeItem(@Nullable co.galtefen.alsma.data.model.StructuredTreeItem TreeItem) {
        // Moves observable registration 0 from the previous item to this one, so property changes
        // on an old item stop dirtying this row; a null item just unregisters.
        updateRegistration(0, TreeItem);
        this.mTreeItem = TreeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSelectionMode(boolean SelectionMode) {
        // Bit 0x20 drives only the checkbox visibility: true shows it, false sets it GONE.
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the tree item registered in setTreeItem; returning true tells ViewDataBinding
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTreeItem((co.galtefen.alsma.data.model.StructuredTreeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreeItem(co.galtefen.alsma.data.model.StructuredTreeItem TreeItem, int fieldId) {
        // Field id 0 means all of the item's properties changed, so it sets 0x1, which every
        // tree-item mask includes; ids 175 and 176 set narrower bits that refresh only the
        // checkbox state or only the connector lines.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
        co.galtefen.alsma.data.model.StructuredTreeItem treeItem = mTreeItem;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder holder = mHolder;
        boolean selectionMode = mSelectionMode;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        float leftLineStartMargin = 0;
        java.lang.String title = null;
        java.lang.String brief = null;
        int lineType = 0;
        boolean picked = false;
        int horizontalLineVisibility = 0;
        int leftVerticalLineVisibility = 0;
        int upperLeftVerticalLineVisibility = 0;
        int verticalLineVisibility = 0;

        // 0x381 covers every bit that affects values read from the tree item: 0x281 for picked,
        // 0x301 for line type and 0x201 for the texts and icon.
        if ((dirtyFlags & 0x381L) != 0) {

            if (((dirtyFlags & 0x281L) != 0)) {
                    // A null item leaves picked false, lineType 0 and both texts null, so the
                    // checkbox is unchecked and every connector line is hidden.
                    if (treeItem != null) {
                        // read treeItem.isPicked()
                        picked = treeItem.isPicked();
                    }
            }

            if (((dirtyFlags & 0x301L) != 0)) {

                    if (treeItem != null) {
                            // read treeItem.getLineType()
                            lineType = treeItem.getLineType();
                    }

                    // line type 1 uses the fixed start margin for the left line
                    leftLineStartMargin = ((lineType == 1) ? (iconLeftVerticalLine.getResources().getDimension(R.dimen.item_structured_tree_left_line_start_margin_fixed)) : (iconLeftVerticalLine.getResources().getDimension(R.dimen.item_structured_tree_left_line_start_margin)));
                    // Examples: lineType 2 shows the horizontal and left vertical lines, 3 shows
                    // horizontal and upper-left, 4 shows only the vertical line, 5 shows
                    // horizontal and vertical, 0 hides all four, and a value outside 0 to 6 such
                    // as 7 shows horizontal, left and vertical.
                    horizontalLineVisibility = ((lineType == 0 || lineType == 1 || lineType == 4) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    leftVerticalLineVisibility = ((lineType == 0 || lineType == 3 || lineType == 4 || lineType == 5 || lineType == 6) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    upperLeftVerticalLineVisibility = ((lineType != 3 && lineType != 6) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    verticalLineVisibility = ((lineType == 0 || lineType == 1 || lineType == 2 || lineType == 3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if (((dirtyFlags & 0x201L) != 0)) {

                    if (treeItem != null) {
                            // read treeItem.getTitle()
                            title = treeItem.getTitle();
                            // read treeItem.getBrief()
                            brief = treeItem.getBrief();
                    }
            }
        }

        int checkboxSelectionModeVISIBLEGONE = 0;
        // Computed under 0x220 so it is refreshed on full invalidation as well as on
        // setSelectionMode.
        if ((dirtyFlags & 0x220L) != 0) {
                    // read selectionMode ? (View.VISIBLE) : (View.GONE)
                    checkboxSelectionModeVISIBLEGONE = ((selectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.briefTextView, brief);
            // Receives treeItem as is, possibly null, and runs only when the item itself or full
            // invalidation is dirty, not on field 175 or 176 changes.
            co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.provideItemImageResource(this.icon, treeItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only under 0x200, on the first pass after construction or
            // invalidateAll; they can stay fixed because they route by id and read the current
            // fields at click time.
            this.checkbox.setOnClickListener(mCallback15);
            this.icon.setOnClickListener(mCallback16);
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.checkbox.setVisibility(checkboxSelectionModeVISIBLEGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.checkbox.setChecked(picked);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.iconHorizontalLine.setVisibility(horizontalLineVisibility);
            this.iconLeftVerticalLine.setVisibility(leftVerticalLineVisibility);
            // The margin is applied together with the line visibilities, in pixels as returned by
            // getDimension.
            co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.setStartMargin(this.iconLeftVerticalLine, leftLineStartMargin);
            this.iconUpperLeftVerticalLine.setVisibility(upperLeftVerticalLineVisibility);
            this.iconVerticalLine.setVisibility(verticalLineVisibility);
        }
    }

    /**
     * Reads the fields at click time, not the values from the last binding pass. Source 1 is the
     * root row and reports the item, 2 is the checkbox and reports the item to the pick listener,
     * 3 is the icon and passes the holder, not the item, to the toggle listener; a null listener
     * makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemClickListener != null
        boolean itemClickListenerJava0LangObjectNull = false;
        // treeItem
        co.galtefen.alsma.data.model.StructuredTreeItem treeItem = mTreeItem;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // pickClickListener != null
        boolean pickClickListenerJava0LangObjectNull = false;
        // pickClickListener
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        // holder
        co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder holder = mHolder;
        // toggleListener != null
        boolean toggleListenerJava0LangObjectNull = false;
        // toggleListener
        co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;


        switch(sourceId) {
            case 1: {
                // itemClickListener != null
                itemClickListenerJava0LangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJava0LangObjectNull) {


                    itemClickListener.onItemClick(treeItem);
                }
                break;
            }
            case 2: {
                // pickClickListener != null
                pickClickListenerJava0LangObjectNull = (pickClickListener) != (null);
                if (pickClickListenerJava0LangObjectNull) {


                    pickClickListener.onPickableViewClick(treeItem);
                }
                break;
            }
            case 3: {
                // toggleListener != null
                toggleListenerJava0LangObjectNull = (toggleListener) != (null);
                if (toggleListenerJava0LangObjectNull) {


                    toggleListener.onToggleCollapseClick(holder);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
