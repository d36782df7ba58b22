/*
 * Implements the chat container binding with a bit set of pending changes that executeBindings
 * applies to the views. Setters and child notifications OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes and clears those bits in one locked step, then
 * updates only the views whose bits are set. The included toolbar binding is the single observed
 * local field: its changes set bit 0x1, it receives the toolbar configuration, and it is executed
 * at the end of every pass. Construction maps the layout's views into five slots and ends with a
 * full invalidation.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentContainerChatBindingImpl extends FragmentContainerChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots; the toolbar include sits inside the view in slot 1, and its binding
        // takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {3},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new SparseIntArray();
        // The overflow container is found by its id rather than by a binding tag, and lands in
        // slot 4.
        sViewsWithIds.put(co.galtefen.R.id.overflow_fragment, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentContainerChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContainerChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the included toolbar binding, which
        // onFieldChange sees as id 0. Slots: 0 root, 1 fragment, 2 menu, 3 toolbar binding, 4
        // overflow container.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[3]
            );
        // Clears binding tags on the tag-located views once mapping is done; overflowFragment was
        // mapped by id and is not touched.
        this.fragment.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it replaces the initial all-ones value, so after
                // construction only the full-refresh bit is pending.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also redraws the included toolbar.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // as part of this pass.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 186: toolbarConfig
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
            // Bit 0x2 is tested with mask 0x6, so a new configuration is passed on without the
            // menu colors being applied again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // No branch in executeBindings tests 0x1; the bit keeps hasPendingBindings
                    // true, and returning true lets the base class schedule the rebind whose pass
                    // ends by executing the child.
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
            // Snapshot and clear happen under one lock, so a setter that runs during the pass sets
            // a bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object toolbarConfigToolbarConfig = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;

        // Mask 0x6 means the configuration changed or a full refresh is pending. For example,
        // after setToolbarConfig alone dirtyFlags is 0x2: 0x2 & 0x6 is nonzero, so the value is
        // passed on, while 0x2 & 0x4 is zero, so the color block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // read toolbarConfig
                toolbarConfigToolbarConfig = toolbarConfig;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The menu colors depend on no variable, so they are applied only on a full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setViewBackground(this.menu, co.galtefen.alsma.presentation.resources.CR.colorPrimary);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTabIndicatorBackground(this.menu, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTabTextColorCR(this.menu, co.galtefen.alsma.presentation.resources.CR.toolbar_content_disabled_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null configuration is passed through as null.
            this.toolbarHolder.setToolbarConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) toolbarConfigToolbarConfig);
        }
        // Runs last, so the configuration just set on the child takes effect in the same pass.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHolder
        flag 1 (0x2L): toolbarConfig
        flag 2 (0x4L): null
    flag mapping end*/
}
