/*
 * Keeps one tree row in sync with its bound state: a tree item, a selection-mode flag, a view
 * holder and four click listeners. Each setter stores its value, ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and touches
 * only the views whose inputs changed. The tree item is also observed, so a change inside it (such
 * as its picked property) sets bits through onChangeTreeItem without any setter call. Clicks on
 * the four views go through numbered OnClickListener wrappers to _internalCallbackOnClick, which
 * reads the current listener and forwards the item or holder.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.generated.callback.OnClickListener;

/**
 * Serves as the listener for its own click wrappers, so one method handles clicks from all four
 * views, told apart by the id each wrapper was built with.
 */
public class ItemHierarchyViewHolderBindingImpl extends ItemHierarchyViewHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, each of the five views is located through its binding tag rather than by
     * view id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view that shows the item name in the typeface chosen for the current selection mode.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemHierarchyViewHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into an array indexed 0 to 4, which the
        // private constructor then assigns to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHierarchyViewHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved so the tree item can be observed; bindings[3], [1] and
        // [2] become the base class's button1, checkbox and icon.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.button1.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Marks the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        mCallback11 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 3);
        // Runs last so the first pass sees every view and listener field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x100 belongs to every mask executeBindings
                // tests, so it alone forces a full pass, including the only step that attaches the
                // click wrappers.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including listener bits that no view update reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; the ids match those each setter passes to
        // notifyPropertyChanged. An unknown id changes nothing and returns false, so the caller
        // can tell that the variable does not belong to this layout.
        boolean variableSet = true;
        if (74 == variableId) {
            setExploreListener((co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener) variable);
        }
        else if (223 == variableId) {
            setToggleListener((co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener) variable);
        }
        else if (146 == variableId) {
            setTreeItem((co.galtefen.alsma.data.model.TreeItem) variable);
        }
        else if (160 == variableId) {
            setPickClickListener((co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener) variable);
        }
        else if (40 == variableId) {
            setHolder((co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder) variable);
        }
        else if (86 == variableId) {
            // For id 86 the variable must be a non-null Boolean, because it is unboxed into the
            // boolean parameter.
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
        synchronized(this) {
            // Bit 0x2 belongs to the 0x123 mask, because whether a listener is present decides the
            // action button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setToggleListener(@Nullable co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener ToggleListener) {
        this.mToggleListener = ToggleListener;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings; the toggle listener is read only when
            // the icon is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    @Override
    public void setTreeItem(@Nullable co.galtefen.alsma.data.model.TreeItem TreeItem) {
        // Moves the observation in local field slot 0 onto the new item, so its later property
        // changes arrive at onFieldChange with localFieldId 0.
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
            // Like the toggle listener, the pick listener (bit 0x8) drives no view update and is
            // read only at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // The holder (bit 0x10) drives no view update either; it is only handed to the toggle
            // listener when the icon is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            // Bit 0x20 feeds the checkbox visibility, the text typeface and the action button
            // check.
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
        // Slot 0 is the only observed field, so any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTreeItem((co.galtefen.alsma.data.model.TreeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTreeItem(co.galtefen.alsma.data.model.TreeItem TreeItem, int fieldId) {
        // fieldId 0 means any property may have changed, so it is handled like a new item (0x1);
        // id 175 sets only 0x80, treeItem.picked in the flag mapping, which refreshes just the
        // checkbox's checked state.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during this pass sets fresh
            // bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean exploreListenerJavaLangObjectNull = false;
        // Fields are copied to locals so the whole pass works from one consistent set of values.
        co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener ExploreListener = mExploreListener;
        co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener ToggleListener = mToggleListener;
        co.galtefen.alsma.data.model.TreeItem TreeItem = mTreeItem;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener = mPickClickListener;
        co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder Holder = mHolder;
        boolean SelectionMode = mSelectionMode;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener = mItemClickListener;
        java.lang.String treeItemName = null;
        boolean treeItemPicked = false;
        boolean hasActionView = false;
        int checkboxVisibility = 0;
        int button1Visibility = 0;
        android.graphics.Typeface holderProvideTypefaceMboundView4ContextTreeItemSelectionMode = null;

        // 0x123 is item, explore listener, selection mode or full invalidation. The 0x1000 and
        // 0x800 bits record the listener null check in the local flags for the steps below.
        if ((dirtyFlags & 0x123L) != 0) {
                // read ExploreListener != null
                exploreListenerJavaLangObjectNull = (ExploreListener) != (null);
            if ((dirtyFlags & 0x123L) != 0) {
                if(exploreListenerJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Item reads are null-guarded: with no item the name stays null and picked stays false,
        // which clears the text and unchecks the box.
        if ((dirtyFlags & 0x1a1L) != 0) {
            // 0x181 includes the picked bit, so a change to picked alone rereads only this
            // property.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (TreeItem != null) {
                        // read TreeItem.picked
                        treeItemPicked = TreeItem.isPicked();
                    }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                    if (TreeItem != null) {
                        // read TreeItem.name
                        treeItemName = TreeItem.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
                    if ((dirtyFlags & 0x120L) != 0) {
                        if(SelectionMode) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                // The static helper receives the root view's context and may receive a null item;
                // it reruns when the item, the selection mode or everything changes.
                holderProvideTypefaceMboundView4ContextTreeItemSelectionMode = co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.provideTypeface(getRoot().getContext(), TreeItem, SelectionMode);

                    if ((dirtyFlags & 0x120L) != 0) {
                        // the checkbox is shown only in selection mode
                        checkboxVisibility = (SelectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    }
        }
        // The helper is consulted only when an explore listener is present; otherwise
        // hasActionView keeps its false default.
        if ((dirtyFlags & 0x1000L) != 0) {
                    if ((dirtyFlags & 0x120L) != 0) {
                        if(SelectionMode) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                hasActionView = co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.hasActionView(TreeItem, SelectionMode);
        }
        // Example: listener set and hasActionView returning true gives button1 VISIBLE; with a
        // null listener the button is GONE even if the item has an action view.
        if ((dirtyFlags & 0x123L) != 0) {
                // the action button needs an explore listener as well as an action view
                if (!exploreListenerJavaLangObjectNull) {
                    hasActionView = false;
                }
            if((dirtyFlags & 0x123L) != 0) {
                if(hasActionView) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                button1Visibility = (hasActionView) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // The wrappers are attached only on full invalidation; because they read listener fields
        // at click time, later listener changes need no rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.button1.setOnClickListener(mCallback11);
            this.checkbox.setOnClickListener(mCallback9);
            this.icon.setOnClickListener(mCallback10);
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            this.button1.setVisibility(button1Visibility);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.checkbox.setChecked(treeItemPicked);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The icon image and the name rerun only when the item is replaced or everything is
            // invalidated, not when only picked changes.
            co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.provideItemImageResource(this.icon, TreeItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, treeItemName);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.mboundView4.setTypeface(holderProvideTypefaceMboundView4ContextTreeItemSelectionMode);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        
        // sourceId is the id given to each wrapper in the constructor. Each case copies the fields
        // it needs into locals, ignores the click when its listener is null and otherwise passes
        // the current item or holder, which may be null.
        switch(sourceId) {
            case 2: {
               // localize variables for thread safety
               // TreeItem
               co.galtefen.alsma.data.model.TreeItem TreeItem = mTreeItem;
               // PickClickListener
               co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener = mPickClickListener;
               // PickClickListener != null
               boolean PickClickListenerJavaLangObjectNull = (PickClickListener) != (null);



               if (PickClickListenerJavaLangObjectNull) {




                   PickClickListener.onPickableViewClick(TreeItem);
               }
               break;
            }
            case 1: {
               // localize variables for thread safety
               // ItemClickListener
               co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener = mItemClickListener;
               // TreeItem
               co.galtefen.alsma.data.model.TreeItem TreeItem = mTreeItem;
               // ItemClickListener != null
               boolean ItemClickListenerJavaLangObjectNull = (ItemClickListener) != (null);



               if (ItemClickListenerJavaLangObjectNull) {




                   ItemClickListener.onItemClick(TreeItem);
               }
               break;
            }
            case 3: {
               // localize variables for thread safety
               // Holder
               co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder Holder = mHolder;
               // ToggleListener
               co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener ToggleListener = mToggleListener;
               // ToggleListener != null
               boolean ToggleListenerJavaLangObjectNull = (ToggleListener) != (null);



               if (ToggleListenerJavaLangObjectNull) {




                   // Receives the holder rather than the item, so it gets null if setHolder was
                   // never called.
                   ToggleListener.onToggleCollapseClick(Holder);
               }
               break;
            }
            case 4: {
               // localize variables for thread safety
               // TreeItem
               co.galtefen.alsma.data.model.TreeItem TreeItem = mTreeItem;
               // ExploreListener
               co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener ExploreListener = mExploreListener;
               // ExploreListener != null
               boolean ExploreListenerJavaLangObjectNull = (ExploreListener) != (null);



               if (ExploreListenerJavaLangObjectNull) {




                   // Explore-more clicks arrive only from button1, which is visible only when this
                   // listener was non-null at the last rebind.
                   ExploreListener.exploreMoreClick(TreeItem);
               }
               break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): treeItem
        flag 1 (0x2L): exploreListener
        flag 2 (0x4L): toggleListener
        flag 3 (0x8L): pickClickListener
        flag 4 (0x10L): holder
        flag 5 (0x20L): selectionMode
        flag 6 (0x40L): itemClickListener
        flag 7 (0x80L): treeItem.picked
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): !selectionMode
        flag 10 (0x400L): selectionMode
        flag 11 (0x800L): exploreListener == null
        flag 12 (0x1000L): exploreListener != null
        flag 13 (0x2000L): !(exploreListener != null && hasActionView)
        flag 14 (0x4000L): exploreListener != null && hasActionView
    flag mapping end*/
}
