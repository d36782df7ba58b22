/*
 * Concrete binding for fragment_terms_and_conds that turns variable changes into view updates
 * through a bit set of dirty flags. Each setter stores its value, sets one bit and requests a
 * rebind. executeBindings later takes and clears the bits under the object lock and updates only
 * the views whose masks match. Toggles on the data model decide which of the two included terms
 * panels is visible, while the toolbar and search variables are forwarded to included bindings,
 * which bind at the end of the same pass. invalidateAll and hasPendingBindings cover this binding
 * and all four included ones.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class FragmentTermsAndCondsBindingImpl extends FragmentTermsAndCondsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings gets 11 slots: index 0 is the root, 1 to 5 are tagged views, 6 to 9 are
        // included layouts, and 10 is the list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The search layout is included inside the view at index 1, the accounts container, and
        // its binding lands in slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_view_layout_manager"},
            new int[] {9},
            new int[] {R.layout.layout_search_view_layout_manager});
        // The toolbar, close and open-pass layouts are included directly under the root, in slots
        // 6, 7 and 8.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager", "fragment_terms_close", "fragment_terms_open_pass"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_toolbar_layout_manager,
                R.layout.fragment_terms_close,
                R.layout.fragment_terms_open_pass});
        sViewsWithIds = new SparseIntArray();
        // The accounts list carries only an id and no binding tag, so this map locates it and
        // places it in slot 10.
        sViewsWithIds.put(R.id.accounts_list, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTermsAndCondsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array before the private constructor casts each slot to its
        // field type; a layout change that moves views must keep these indices in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndCondsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (co.galtefen.alsma.presentation.view.AbsToolbar) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.databinding.FragmentTermsCloseBinding) bindings[7]
            , (co.galtefen.databinding.FragmentTermsOpenPassBinding) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[6]
            );
        // Clears the binding tags that mapBindings matched on, now that the views are held in
        // fields.
        this.accountsContainer.setTag(null);
        this.bar.setTag(null);
        this.cancelLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seletLabel.setTag(null);
        this.titleLabel.setTag(null);
        // setRootTag links the root to this binding. invalidateAll sets the full-invalidate bit,
        // so the first executeBindings applies every binding, static texts included.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x100 alone is enough because
                // every mask that executeBindings tests first includes it, and 0x800 is only
                // derived inside the 0x180 branch.
                mDirtyFlags = 0x100L;
        }
        // Included bindings keep their own flags, so each one is invalidated separately before a
        // single rebind request.
        toolbarHolder.invalidateAll();
        termsClose.invalidateAll();
        termsOpenPass.invalidateAll();
        search.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        if (termsClose.hasPendingBindings()) {
            return true;
        }
        if (termsOpenPass.hasPendingBindings()) {
            return true;
        }
        if (search.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids not listed here leave the binding unchanged and return false; id 191 needs a
        // non-null Integer, since unboxing null throws.
        boolean variableSet = true;
        if (191 == variableId) {
            setToolbarHeight((int) variable);
        }
        else if (186 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (65 == variableId) {
            setSearchConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
        }
        else if (166 == variableId) {
            setData((co.galtefen.alsma.data.model.TermsAndCondsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the height, marks bit 0x20 under the lock, notifies observers of property 191 and
     * schedules a rebind; only the toolbar height is reapplied, via mask 0x120.
     */
    @Override
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    @Override
    public void setSearchConfig(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfig) {
        // Registers the new config as observable local field 2, replacing any object registered
        // there before, so changes inside it reach onChangeSearchConfig and set the same 0x4 bit
        // as this setter.
        updateRegistration(2, SearchConfig);
        this.mSearchConfig = SearchConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable co.galtefen.alsma.data.model.TermsAndCondsData Data) {
        // Unlike the search config, data is not registered for change events, so later changes
        // inside the same object are not shown until setData or invalidateAll runs again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to each included binding so that observation in every included layout
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
        termsClose.setLifecycleOwner(lifecycleOwner);
        termsOpenPass.setLifecycleOwner(lifecycleOwner);
        search.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 2 is the search config registered in setSearchConfig. Each handler reacts
        // only to fieldId 0, the id used when an observable reports that all its properties
        // changed, and a true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTermsClose((co.galtefen.databinding.FragmentTermsCloseBinding) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
            case 2 :
                return onChangeSearchConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
            case 3 :
                return onChangeSearch((co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding) object, fieldId);
            case 4 :
                return onChangeTermsOpenPass((co.galtefen.databinding.FragmentTermsOpenPassBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTermsClose(co.galtefen.databinding.FragmentTermsCloseBinding TermsClose, int fieldId) {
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
    private boolean onChangeSearchConfig(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearch(co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding Search, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermsOpenPass(co.galtefen.databinding.FragmentTermsOpenPassBinding TermsOpenPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass works on one consistent set of
        // values.
        int toolbarHeight = mToolbarHeight;
        boolean dataClose = false;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfig = mSearchConfig;
        co.galtefen.alsma.data.model.TermsAndCondsData data = mData;
        boolean dataOpen = false;
        int termsCloseVisibility = 0;
        boolean dataPassword = false;
        boolean dataOpenOrPassword = false;
        int termsOpenPassVisibility = 0;

        // 0x180 matches both a setData call and a full invalidation; with null data every toggle
        // stays false and both panels are hidden.
        if ((dirtyFlags & 0x180L) != 0) {
                if (data != null) {
                    dataClose = data.isClose();
                    dataOpen = data.isOpen();
                }
            // Bits ORed into the local dirtyFlags only steer later blocks of this pass; the copy
            // is discarded when the method ends.
            if((dirtyFlags & 0x180L) != 0) {
                if(dataClose) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(dataOpen) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // the close layout is shown only when the terms are closed
                termsCloseVisibility = ((dataClose) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // the password flag is only read when the terms are not open
        if ((dirtyFlags & 0x800L) != 0) {
                if (data != null) {
                    dataPassword = data.isPassword();
                }
        }
        // Example: close false, open false and password true give a GONE close panel. Bit 0x800 is
        // set, password reads as true, dataOpenOrPassword becomes true, and the open-pass panel is
        // VISIBLE.
        if ((dirtyFlags & 0x180L) != 0) {
                dataOpenOrPassword = dataOpen || dataPassword;
            if((dirtyFlags & 0x180L) != 0) {
                if(dataOpenOrPassword) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // The open-pass panel is visible when any of close, open or password is true, so
                // when close is true both panels are visible at once.
                boolean showOpenPass = dataOpenOrPassword || dataClose;
            if((dirtyFlags & 0x180L) != 0) {
                if(showOpenPass) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                termsOpenPassVisibility = ((showOpenPass) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Visibility is applied to the root view of each included layout.
            this.termsClose.getRoot().setVisibility(termsCloseVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.termsOpenPass.getRoot().setVisibility(termsOpenPassVisibility);
        }
        // The bar background and the three label texts depend on no variable, so they are applied
        // only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.setViewBackground(this.bar, CR.colorPrimary);
            BindingAdapters.setText(this.cancelLabel, SR.cancel_text);
            BindingAdapters.setText(this.seletLabel, SR.select_text);
            BindingAdapters.setText(this.titleLabel, SR.select_account);
        }
        // Mask 0x120 is the height bit plus full invalidation; likewise 0x140 covers the toolbar
        // config and 0x104 the search config.
        if ((dirtyFlags & 0x120L) != 0) {
            this.toolbarHolder.setHeight(toolbarHeight);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.search.setSearchConfiguration(searchConfig);
        }
        // Included bindings run after their variables are set above, so a new height, config or
        // search value reaches their views in this same pass.
        executeBindingsOn(toolbarHolder);
        executeBindingsOn(termsClose);
        executeBindingsOn(termsOpenPass);
        executeBindingsOn(search);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100.
     */
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): termsClose
        flag 1 (0x2L): toolbarHolder
        flag 2 (0x4L): searchConfig
        flag 3 (0x8L): search
        flag 4 (0x10L): termsOpenPass
        flag 5 (0x20L): toolbarHeight
        flag 6 (0x40L): toolbarConfig
        flag 7 (0x80L): data
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
