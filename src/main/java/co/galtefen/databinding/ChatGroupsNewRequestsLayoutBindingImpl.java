/*
 * Implements the binding above by mapping the root ConstraintLayout and the two included layouts
 * into array slots. It tracks which inputs changed in the bit mask mDirtyFlags, always under
 * synchronized(this). The toolbar setter and the change callbacks from the child bindings set bits
 * and request a rebind. executeBindings then takes a snapshot of the mask and clears it, pushes
 * the toolbar configuration into toolbarHolder when needed, and runs the children's pending
 * bindings.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChatGroupsNewRequestsLayoutBindingImpl extends ChatGroupsNewRequestsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for three slots: the root at index 0 and the two includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The includes sit inside the view at index 0; the toolbar layout fills binding slot 1 and
        // the groups layout fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager", "chat_groups_layout"},
            new int[] {1, 2},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager, co.galtefen.R.layout.chat_groups_layout});
        // No views are looked up by id alone, so no id table is needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatGroupsNewRequestsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array before the super call, because the super
        // constructor needs the child bindings from slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatGroupsNewRequestsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two child bindings whose changes arrive in
        // onFieldChange as ids 0 (groupsLayout) and 1 (toolbarHolder).
        super(bindingComponent, root, 2
            , (co.galtefen.databinding.ChatGroupsLayoutBinding) bindings[2]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass binds the views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 (0x8) is set. Because 0x8 & 0xc is non-zero, the next executeBindings
                // still pushes the toolbar configuration, even when it is null.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, because executeBindings only runs the pending bindings
        // they already hold.
        toolbarHolder.invalidateAll();
        groupsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts even when it exists only in a child binding.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        if (groupsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 186 is the id this binding uses for toolbarConfig, the same id passed to
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // handled. A value of the wrong type fails the cast.
        if (186 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            // Bit 2 (0x4) is one of the bits checked by the 0xc mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the children observe with the same lifecycle as this binding.
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
        groupsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true only for fieldId 0 (the whole child object) marks the matching
                // bit. Any other field change returns false, so no rebind is requested.
                return onChangeGroupsLayout((co.galtefen.databinding.ChatGroupsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupsLayout(co.galtefen.databinding.ChatGroupsLayoutBinding GroupsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the mask cleared under the lock, so a setter called during
            // binding marks the mask again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        // The 0xc mask is bits 2 and 3: either a new config or a full invalidate. A change that
        // only comes from a child (0x1 or 0x2) skips this push; for example 0x1 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {

            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // The children run after the config push, so the toolbar binding applies the new
        // configuration in this same pass.
        executeBindingsOn(toolbarHolder);
        executeBindingsOn(groupsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupsLayout
        flag 1 (0x2L): toolbarHolder
        flag 2 (0x4L): toolbarConfig
        flag 3 (0x8L): null
    flag mapping end*/
}
