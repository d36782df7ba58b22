/*
 * Binds a search bar layout to four variables: a SearchViewConfiguration that is observed for
 * property changes, and three plain booleans. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * recomputes only the views whose masks intersect them. Changes made inside the configuration
 * arrive through onFieldChange, which sets one finer bit per property. Clicks on the add,
 * content-type and filter views all go through one dispatcher, which forwards them to the
 * configuration's events listener.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Implementing the callback Listener interface lets this one object receive clicks from all three
 * wrapper listeners, which are told apart by their source id.
 */
public class LayoutSearchViewLayoutManagerBindingImpl extends LayoutSearchViewLayoutManagerBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound expression, so mapBindings still finds them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // predefined_filters_container binds nothing itself, so it is registered by id at index 9,
        // which becomes the LinearLayout passed as bindings[9].
        sViewsWithIds.put(R.id.predefined_filters_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutSearchViewLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers indices 0 to 9: the root at 0, eight tagged views, and the
        // id-only container at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutSearchViewLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the search configuration. Each
        // bindings index must match the view type cast here, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[5]
            );
        // Tags only served mapBindings in locating these views, so they are cleared once the views
        // are captured.
        this.addBtn.setTag(null);
        this.cancel.setTag(null);
        this.cancelSearchButton.setTag(null);
        this.contentViewType.setTag(null);
        this.filter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.predefinedFiltersScrollingContainer.setTag(null);
        this.searchBtn.setTag(null);
        this.searchTextArea.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback1 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback3 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        // Starts fully dirty so the first pass sets every view, including the one-time listeners
        // and texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x400, so this single bit reruns every
                // block. Assigning it instead of OR-ing it loses nothing.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, which tells the caller that this layout does not declare
        // that variable. A wrong value type for a known id throws ClassCastException on the cast.
        boolean variableSet = true;
        if (211 == variableId) {
            setHasPredefined((boolean) variable);
        }
        else if (157 == variableId) {
            setIsQrIcon((boolean) variable);
        }
        else if (142 == variableId) {
            setIsCancelIconVisible((boolean) variable);
        }
        else if (130 == variableId) {
            setSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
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
            // Bit 0x2 drives the predefined-filters strip and the search text area.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
    @Override
    public void setIsQrIcon(boolean IsQrIcon) {
        this.mIsQrIcon = IsQrIcon;
        synchronized(this) {
            // Bit 0x4 drives the search button's drawable and its start padding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setIsCancelIconVisible(boolean IsCancelIconVisible) {
        this.mIsCancelIconVisible = IsCancelIconVisible;
        synchronized(this) {
            // Bit 0x8 drives only the cancel button's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setSearchConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfiguration) {
        // Moves observer slot 0 from the previous configuration to this one, so only the current
        // object's changes reach onFieldChange.
        updateRegistration(0, SearchConfiguration);
        this.mSearchConfiguration = SearchConfiguration;
        synchronized(this) {
            // 0x1 appears in every configuration mask (0x441, 0x501, 0x481, 0x601, 0x431), so
            // swapping the object recomputes every view that reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed. Returning false for any other slot means nothing here depends
        // on it.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchConfiguration(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfiguration, int fieldId) {
        // fieldId 0 reports a change to the whole object, so it marks 0x1 like a new assignment.
        // Each other id marks one bit, matched by the executeBindings masks: 53 (0x10) and 6
        // (0x20) feed root visibility, 215 (0x40) the add button, 14 (0x80) the content type view,
        // 70 (0x100) the filter state and tint, and 210 (0x200) the filter button visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Other configuration properties affect no view here, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A setter that runs during this pass
        // then marks bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields once gives every block below the same snapshot for this pass.
        boolean hasPredefined = this.mHasPredefined;
        boolean isQrIcon = this.mIsQrIcon;
        boolean isCancelIconVisible = this.mIsCancelIconVisible;
        SearchViewConfiguration searchConfiguration = this.mSearchConfiguration;
        int predefinedFiltersVisibility = 0;
        int searchTextAreaVisibility = 0;
        ContentTypeDelegate.ContentType currentContentType = null;
        float searchBtnPaddingStart = 0.0F;
        Drawable searchBtnDrawable = null;
        int cancelSearchButtonVisibility = 0;
        int addBtnVisibility = 0;
        CR filterTint = null;
        boolean filtersState = false;
        int contentViewTypeVisibility = 0;
        int currentContentTypeIconRes = 0;
        int filterVisibility = 0;
        boolean hided = false;
        boolean alwaysHidden = false;
        int rootVisibility = 0;

        // Each mask is 0x400 plus the bits that feed one group of views. For example, 0x402 is
        // true when hasPredefined changed or everything was invalidated.
        if ((dirtyFlags & 0x402L) != 0) {
            if (hasPredefined) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x100000000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x80000000L;
            }
            // hasPredefined ? VISIBLE : GONE
            predefinedFiltersVisibility = ((hasPredefined) ? (View.VISIBLE) : (View.GONE));
            // hasPredefined ? GONE : VISIBLE
            searchTextAreaVisibility = ((hasPredefined) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x404L) != 0) {
            if (isQrIcon) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x800000L;
            }
            // The drawable is loaded through the search button, so it resolves against that view's
            // context and theme.
            ImageView searchButton = this.searchBtn;
            // isQrIcon ? @drawable/ll_search_qr : @drawable/ico_search
            searchBtnDrawable = getDrawableFromResource(searchButton, (isQrIcon) ? (R.drawable.ll_search_qr) : (R.drawable.ico_search));
            // isQrIcon ? @dimen/margin_small : 0
            searchBtnPaddingStart = ((isQrIcon) ? (this.searchBtn.getResources().getDimension(R.dimen.margin_small)) : (0.0F));
        }
        if ((dirtyFlags & 0x408L) != 0) {
            if (isCancelIconVisible) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            // isCancelIconVisible ? VISIBLE : GONE
            cancelSearchButtonVisibility = ((isCancelIconVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x7f1 is the union of the five configuration masks below, so configuration getters are
        // called only when some configuration bit or 0x400 is set.
        if ((dirtyFlags & 0x7f1L) != 0) {
            if ((dirtyFlags & 0x441L) != 0) {
                boolean searchConfigurationIsHasAddButton = false;
                // With a null configuration, every value derived from it keeps its default: the
                // add button, content type view and filter are GONE, the filter is unchecked with
                // the default tint, and hided stays false.
                if (searchConfiguration != null) {
                    // read searchConfiguration.isHasAddButton
                    searchConfigurationIsHasAddButton = searchConfiguration.isHasAddButton();
                }
                if (searchConfigurationIsHasAddButton) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // isHasAddButton ? VISIBLE : GONE
                addBtnVisibility = ((searchConfigurationIsHasAddButton) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.filtersState
                    filtersState = searchConfiguration.isFiltersState();
                }
                // For example, if filtersState is true, the filter gets colorSynergy and is
                // checked; if false, it gets default_filters_tint and is unchecked.
                if (filtersState) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // filtersState ? colorSynergy : default_filters_tint
                filterTint = ((filtersState) ? (CR.colorSynergy) : (CR.default_filters_tint));
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.currentContentType
                    currentContentType = searchConfiguration.getCurrentContentType();
                }
                // Without a content type, the icon id stays 0 and the view is set to GONE.
                if (currentContentType != null) {
                    // read searchConfiguration.currentContentType.iconRes
                    currentContentTypeIconRes = currentContentType.getIconRes();
                }
                boolean hasCurrentContentType = currentContentType != null;
                if (hasCurrentContentType) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // currentContentType != null ? VISIBLE : GONE
                contentViewTypeVisibility = ((hasCurrentContentType) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x601L) != 0) {
                boolean searchConfigurationIsHasFiltersButton = false;
                if (searchConfiguration != null) {
                    // read searchConfiguration.isHasFiltersButton
                    searchConfigurationIsHasFiltersButton = searchConfiguration.isHasFiltersButton();
                }
                if (searchConfigurationIsHasFiltersButton) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // isHasFiltersButton ? VISIBLE : GONE
                filterVisibility = ((searchConfigurationIsHasFiltersButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x431 covers properties 53 and 6, the two inputs to root visibility, so hided is
            // re-read when either one changes.
            if ((dirtyFlags & 0x431L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.hided
                    hided = searchConfiguration.isHided();
                }
                if (hided) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        // 0x20000 records that hided was read as false in this pass, and the
                        // alwaysHidden read below checks for it.
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // alwaysHidden is only read when hided is false
        if ((dirtyFlags & 0x20000L) != 0) {
            // alwaysHidden is fetched only when hided is false, because a true hided already
            // decides the result. When hided is true, alwaysHidden stays false but is not needed.
            if (searchConfiguration != null) {
                // read searchConfiguration.alwaysHidden
                alwaysHidden = searchConfiguration.isAlwaysHidden();
            }
        }
        if ((dirtyFlags & 0x431L) != 0) {
            // Worked cases: hided false and alwaysHidden true gives GONE; hided true gives GONE
            // without reading alwaysHidden; both false gives VISIBLE.
            boolean hidedOrAlwaysHidden = ((hided) ? (true) : (alwaysHidden));
            if (hidedOrAlwaysHidden) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
            // hided || alwaysHidden ? GONE : VISIBLE
            rootVisibility = ((hidedOrAlwaysHidden) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners and fixed texts depend on no variable, so they are set only on full
            // invalidation. The callbacks read the configuration at click time, so swapping it
            // later still routes clicks to the new listener.
            this.addBtn.setOnClickListener(mCallback1);
            BindingAdapters.setText(this.cancel, SR.cancel_text);
            this.contentViewType.setOnClickListener(mCallback2);
            this.filter.setOnClickListener(mCallback3);
            BindingAdapters.setHint(this.searchTextArea, SR.search_text);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.addBtn.setVisibility(addBtnVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.cancelSearchButton.setVisibility(cancelSearchButtonVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.contentViewType.setVisibility(contentViewTypeVisibility);
            // Visibility and icon come from the same content type snapshot.
            this.contentViewType.setImageResource(currentContentTypeIconRes);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Tint and checked state both come from one filtersState value, so they cannot
            // disagree.
            BindingAdapters.setTint(this.filter, filterTint);
            this.filter.setChecked(filtersState);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.filter.setVisibility(filterVisibility);
        }
        if ((dirtyFlags & 0x431L) != 0) {
            // mboundView0 is the root ConstraintLayout, so GONE here hides the whole search bar.
            this.mboundView0.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // These two views are exclusive: whenever hasPredefined is applied, exactly one is
            // VISIBLE and the other is GONE.
            this.predefinedFiltersScrollingContainer.setVisibility(predefinedFiltersVisibility);
            this.searchTextArea.setVisibility(searchTextAreaVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            // The QR icon gets margin_small start padding; the plain search icon gets 0.
            BindingAdapters.setPaddingStart(this.searchBtn, searchBtnPaddingStart);
            ImageViewBindingAdapter.setImageDrawable(this.searchBtn, searchBtnDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 calls onAddClick, case 2 calls onContentTypeClick with the clicked view, and case
        // 3 calls onFiltersClick. A null configuration or a null listener makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = this.mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        searchConfigurationEventsListener.onAddClick();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = this.mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        searchConfigurationEventsListener.onContentTypeClick(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = this.mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        searchConfigurationEventsListener.onFiltersClick();
                    }
                }
                break;
            }
        }
    }
}
