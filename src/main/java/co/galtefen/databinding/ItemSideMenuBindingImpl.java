/*
 * Binds a side menu row to a SideMenuItemViewModel. The name, font, size, icon and arrow
 * visibility, tint colors, a line view and the top and start margins all come from the view model,
 * and a tap on the row calls the click listener with the view model's menu item. Setters set bits
 * 0x1 (listener) and 0x2 (view model), invalidateAll sets 0x4, and executeBindings takes and
 * clears these bits under the lock. No field is observed, so the views change only when
 * setViewModel or invalidateAll runs again.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemSideMenuBindingImpl extends ItemSideMenuBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback38;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemSideMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views into slots 0 to 4: slot 0 is the root ConstraintLayout and slot 4 is the
        // line view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSideMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, the view model is stored but never registered for change events,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.absTextView.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks that executeBindings tests (0x6 and 0x4), so one
                // full pass reapplies everything.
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
        // An unknown variable id returns false and changes nothing.
        if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.controllers.IMenuItemClickListener) variable);
        }
        else if (84 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is part of no mask in executeBindings, so no view changes. The listener is read from
     * the field only when the row is tapped.
     */
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.controllers.IMenuItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside mask 0x6, so a new view model reapplies every attribute that depends on
     * it in one pass.
     */
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel viewModel = mViewModel;
        java.lang.String viewModelFontName = null;
        float viewModelIsChildMenuInListMboundView0AndroidXConstraintLayoutConstraintLayoutResourcesDimensionChildMenuInListMarginStart = 0f;
        boolean viewModelIsHeader = false;
        float headerMarginTop = 0f;
        java.lang.String viewModelName = null;
        java.lang.Integer viewModelLineColor = null;
        int viewModelIsDrillDownVISIBLEViewGONE = 0;
        int viewModelLineVisibleVISIBLEViewGONE = 0;
        boolean viewModelLineVisible = false;
        boolean viewModelIsDrillDown = false;
        java.lang.Float viewModelFontSize = null;
        float viewModelFontSizeFromUnbox = 0f;
        boolean viewModelIsChildMenuInList = false;
        int ViewModelIconEmptyViewGONEVISIBLE = 0;
        boolean viewModelIconEmpty = false;
        java.lang.String viewModelIcon = null;
        int ViewModelArrowColor = 0;
        int viewModelLineColorFromUnbox = 0;
        boolean headerWithoutDrillDown = false;

        // With a null view model every local keeps its default. The name is null, the icon, arrow
        // and line are GONE, the size and colors are 0, and both margins are 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    ViewModelArrowColor = viewModel.getArrowColor();
                    viewModelIsHeader = viewModel.isHeader();
                    viewModelIsDrillDown = viewModel.isDrillDown();
                    viewModelIsChildMenuInList = viewModel.isChildMenuInList();
                    viewModelLineVisible = viewModel.getLineVisible();
                    viewModelIcon = viewModel.getIcon();
                    viewModelName = viewModel.getName();
                    // lineColor and fontSize are boxed values, and the safeUnbox calls below turn
                    // a null into 0.
                    viewModelLineColor = viewModel.getLineColor();
                    viewModelFontName = viewModel.getFontName();
                    viewModelFontSize = viewModel.getFontSize();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsHeader) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsDrillDown) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsChildMenuInList) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelLineVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read ViewModel.isDrillDown ? View.VISIBLE : View.GONE
                viewModelIsDrillDownVISIBLEViewGONE = ((viewModelIsDrillDown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read ViewModel.isChildMenuInList ? @dimen/child_menu_in_list_margin_start : 0f
                viewModelIsChildMenuInListMboundView0AndroidXConstraintLayoutConstraintLayoutResourcesDimensionChildMenuInListMarginStart = ((viewModelIsChildMenuInList) ? (mboundView0.getResources().getDimension(R.dimen.child_menu_in_list_margin_start)) : 0f);

                // read ViewModel.lineVisible ? View.VISIBLE : View.GONE
                viewModelLineVisibleVISIBLEViewGONE = ((viewModelLineVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read ViewModel.icon == null
                viewModelIconEmpty = viewModelIcon == null;

                // read ViewModel.lineColor.intValue
                viewModelLineColorFromUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLineColor);

                // read ViewModel.fontSize.floatValue
                viewModelFontSizeFromUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFontSize);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIconEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read ViewModel.icon == null ? View.GONE : View.VISIBLE
                ViewModelIconEmptyViewGONEVISIBLE = ((viewModelIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x100 was set a few lines above only when the view model is a header, so this block
        // runs only for header rows.
        if ((dirtyFlags & 0x100L) != 0) {
                // read !ViewModel.isDrillDown
                headerWithoutDrillDown = (viewModel != null) ? !viewModel.isDrillDown() : true;
        }
        // Example: a header with drill-down gives !true = false and no extra margin. A header
        // without drill-down gives true and a top margin of side_menu_header_margin_top. A
        // non-header row is forced to false here and gets 0.
        if ((dirtyFlags & 0x6L) != 0) {
                // header items without drill-down get the extra top margin
                if (!viewModelIsHeader) {
                    headerWithoutDrillDown = false;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(headerWithoutDrillDown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                headerMarginTop = ((headerWithoutDrillDown) ? (mboundView0.getResources().getDimension(R.dimen.side_menu_header_margin_top)) : 0f);
        }
        // Every attribute driven by the view model is applied together whenever bit 0x2 or 0x4 is
        // set, even if only one of them changed.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.absTextView, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.absTextView, viewModelFontSizeFromUnbox);
            co.galtefen.alsma.presentation.other.BindingAdapters.setFont(this.absTextView, viewModelFontName);
            this.image.setVisibility(ViewModelIconEmptyViewGONEVISIBLE);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.mboundView0, headerMarginTop);
            // Child rows (isChildMenuInList) get a start margin of
            // child_menu_in_list_margin_start; all other rows get 0f.
            co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.setStartMargin(this.mboundView0, viewModelIsChildMenuInListMboundView0AndroidXConstraintLayoutConstraintLayoutResourcesDimensionChildMenuInListMarginStart);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView4, viewModelLineColorFromUnbox);
            this.mboundView4.setVisibility(viewModelLineVisibleVISIBLEViewGONE);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintSrcATop(this.rightImage, ViewModelArrowColor);
            this.rightImage.setVisibility(viewModelIsDrillDownVISIBLEViewGONE);
        }
        // The fixed text color and the root click listener depend on no variable, so they are set
        // only on a full pass after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.absTextView, co.galtefen.alsma.presentation.resources.CR.side_menu_items_text_color);
            this.mboundView0.setOnClickListener(mCallback38);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener and view model are read at tap time. The tap is ignored unless both are
        // non-null, and then the listener receives the view model's menu item rather than the view
        // model itself.
        switch(sourceId) {
            case 1: {
                co.galtefen.alsma.presentation.controllers.IMenuItemClickListener ClickListener = mClickListener;
                co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel ViewModel = mViewModel;
                boolean ClickListenerJavaLangObjectNull = false;
                boolean ClickListenerJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // ClickListener != null
                ClickListenerJavaLangObjectNull = (ClickListener) != (null);
                // ClickListener != null && ViewModel != null
                ClickListenerJavaLangObjectNullViewModelJavaLangObjectNull = (ClickListenerJavaLangObjectNull) && ((ViewModel) != (null));
                if (ClickListenerJavaLangObjectNullViewModelJavaLangObjectNull) {
                    ClickListener.onMenuItemClick(ViewModel.getMenuItem());
                }
                break;
            }
        }
    }
}
