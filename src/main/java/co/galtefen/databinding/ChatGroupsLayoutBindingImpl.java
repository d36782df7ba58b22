/*
 * Relays four bound values to the included search bar. Each value owns a dirty bit, a fifth bit
 * records changes from the search bar and a sixth marks invalidateAll. The search configuration is
 * also observed, so its own change notifications raise its bit again. On rebind, executeBindings
 * copies the fields, pushes each value whose bit or the invalidate-all bit is set into the search
 * bar, and then runs the search bar's pending bindings.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatGroupsLayoutBindingImpl extends ChatGroupsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 includes the search view layout at slot 1; slots 2 to 4 hold the
        // label, list and progress bar found by id, five slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_view_layout_manager"},
            new int[] {1},
            new int[] {co.galtefen.R.layout.layout_search_view_layout_manager});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.rdbs.R.id.empty_label, 2);
        sViewsWithIds.put(co.galtefen.rdbs.R.id.group_list, 3);
        sViewsWithIds.put(co.galtefen.R.id.progressBar, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ChatGroupsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatGroupsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the observed search configuration and 1 for the search bar
        // binding, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.AbsRecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 configuration, 0x2 search bar, 0x4 hasPredefined, 0x8 isQrIcon,
                // 0x10 cancel icon, 0x20 invalidate-all.
                mDirtyFlags = 0x20L;
        }
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (211 == variableId) {
            // Casting a null Object to boolean throws NullPointerException, so the three boolean
            // ids need a non-null Boolean.
            setHasPredefined((boolean) variable);
        }
        else if (5 == variableId) {
            setSearchViewConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
        }
        else if (157 == variableId) {
            setIsQrIcon((boolean) variable);
        }
        else if (142 == variableId) {
            setIsCancelIconVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasPredefined(boolean HasPredefined) {
        this.mHasPredefined = HasPredefined;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public void setSearchViewConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchViewConfiguration) {
        // Moves the observation at local field 0 to the new configuration and drops the previous
        // one; with null, nothing stays observed.
        updateRegistration(0, SearchViewConfiguration);
        this.mSearchViewConfiguration = SearchViewConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsQrIcon(boolean IsQrIcon) {
        this.mIsQrIcon = IsQrIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setIsCancelIconVisible(boolean IsCancelIconVisible) {
        this.mIsCancelIconVisible = IsCancelIconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
            case 1 :
                return onChangeSearchBar((co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewConfiguration(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchViewConfiguration, int fieldId) {
        // Only field id 0 raises 0x1, the same bit the setter uses, so a change inside the
        // configuration resends it to the search bar on the next rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBar(co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding SearchBar, int fieldId) {
        // Only field id 0 raises 0x2 and returns true; the search bar's own changes are applied
        // through executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // hasPredefined
        boolean hasPredefined = mHasPredefined;
        // searchViewConfiguration
        co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchViewConfiguration = mSearchViewConfiguration;
        // isQrIcon
        boolean isQrIcon = mIsQrIcon;
        // isCancelIconVisible
        boolean isCancelIconVisible = mIsCancelIconVisible;

        // Each mask pairs one value's bit with 0x20, so a single setter updates only its own
        // search bar property. Example: setIsQrIcon(true) leaves 0x8, which passes only the 0x28
        // test.
        if ((dirtyFlags & 0x21L) != 0) {

            this.searchBar.setSearchConfiguration(searchViewConfiguration);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.searchBar.setIsQrIcon(isQrIcon);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.searchBar.setIsCancelIconVisible(isCancelIconVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.searchBar.setHasPredefined(hasPredefined);
        }
        // Runs last, so the search bar applies the values just pushed in this same pass.
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
