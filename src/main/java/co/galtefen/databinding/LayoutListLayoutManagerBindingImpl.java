/*
 * Binds a list layout to two variables, a list configuration and an adapter, and applies them to a
 * paged RecyclerView and its bubble indicator. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later copies and clears the bits under the object's lock,
 * then updates only the views whose inputs changed. Bit 0x1 marks the configuration, 0x2 the
 * adapter and 0x4 a full invalidation, so the mask 0x5 selects configuration work and 0x6 selects
 * adapter work. The decoration list from the previous pass is kept so it can be handed over
 * alongside the new one.
 */
package co.galtefen.databinding;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.view.circle_indicator.RecyclerViewBubbleIndicator;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;

import java.util.List;

public class LayoutListLayoutManagerBindingImpl extends LayoutListLayoutManagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // old values
    private List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> mOldListConfigurationItemDecorations;

    public LayoutListLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into a three-slot array: slot 0 is the root
        // ConstraintLayout, slot 1 the list and slot 2 the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutListLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerViewBubbleIndicator) bindings[2]
            , (PageSupportingRecyclerView) bindings[1]
            );
        // Tags are cleared once the views are mapped, and setRootTag then ties the root view to
        // this binding.
        this.indicators.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies both the configuration and
        // the adapter, even while both are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes both masks, 0x5 and 0x6, so the next pass rebinds every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including a bit left by a setter called after the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Numeric variable ids route to the typed setters; an unknown id returns false and stores
        // nothing.
        if (177 == variableId) {
            setListConfiguration((co.galtefen.alsma.presentation.fragment.list.ListConfiguration) variable);
        }
        else if (96 == variableId) {
            setListAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.ListConfiguration ListConfiguration) {
        this.mListConfiguration = ListConfiguration;
        synchronized(this) {
            // The bit is set before the rebind request, so the scheduled pass sees the new
            // configuration.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setListAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            // Only the adapter bit is set. With flags 0x2, the test 0x2 & 0x5 gives 0, so that
            // pass skips all configuration work and only calls setAdapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor received a local field count of 0, so no observable fields are
        // watched and a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setter racing with this pass
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.fragment.list.ListConfiguration listConfiguration = mListConfiguration;
        androidx.recyclerview.widget.RecyclerView.Adapter listAdapter = mListAdapter;
        boolean listConfigurationIsWithIndicators = false;
        int listConfigurationIndicatorsAndroidVisibilityGone = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager listConfigurationLayoutManager = null;
        boolean listConfigurationIsNested = false;
        boolean listConfigurationIsClipToPadding = false;
        java.util.List<androidx.recyclerview.widget.RecyclerView.ItemDecoration> listConfigurationItemDecorations = null;
        Rect listConfigurationPadding = null;
        boolean listConfigurationIsNestedFalse = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null configuration every value keeps its default: indicator GONE,
                // clipToPadding false, fixed size and nested scrolling true, and a null layout
                // manager, null decorations and null padding.
                if (listConfiguration != null) {
                    // read listConfiguration.isWithIndicators
                    listConfigurationIsWithIndicators = listConfiguration.isWithIndicators();
                    // read listConfiguration.getLayoutManager()
                    listConfigurationLayoutManager = listConfiguration.getLayoutManager();
                    // read listConfiguration.isNested
                    listConfigurationIsNested = listConfiguration.isNested();
                    // read listConfiguration.isClipToPadding
                    listConfigurationIsClipToPadding = listConfiguration.isClipToPadding();
                    // read listConfiguration.getItemDecorations
                    listConfigurationItemDecorations = listConfiguration.getItemDecorations();
                    // read listConfiguration.getPadding
                    listConfigurationPadding = listConfiguration.getPadding();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // Bits 0x10 and 0x8 record which branch of isWithIndicators was taken; for
                // example, a true value adds 0x10.
                if(listConfigurationIsWithIndicators) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read listConfiguration.isWithIndicators ? View.VISIBLE : View.GONE
                listConfigurationIndicatorsAndroidVisibilityGone = (listConfigurationIsWithIndicators) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read listConfiguration.isNested ? false : true
                listConfigurationIsNestedFalse = ((listConfigurationIsNested) ? (false) : (true));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.indicators.setVisibility(listConfigurationIndicatorsAndroidVisibilityGone);
            this.list.setClipToPadding(listConfigurationIsClipToPadding);
            this.list.setHasFixedSize(listConfigurationIsNestedFalse);
            // Receives both the decoration list from the previous pass and the new one.
            co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldListConfigurationItemDecorations, listConfigurationItemDecorations);
            this.list.setLayoutManager(listConfigurationLayoutManager);
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setPadding(this.list, listConfigurationPadding);
            // Nested scrolling is set only when the build SDK is 21 or later; on older builds the
            // list keeps its current setting.
            if(getBuildSdkInt() >= 21) {
                this.list.setNestedScrollingEnabled(listConfigurationIsNestedFalse);
            }
        }
        // The adapter is applied on its own bit or on a full invalidation, independent of
        // configuration changes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.list.setAdapter(listAdapter);
        }
        // Recorded only after setItemDecorations has run, so the next pass hands this list over as
        // the old one.
        if ((dirtyFlags & 0x5L) != 0) {
            mOldListConfigurationItemDecorations = listConfigurationItemDecorations;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listConfiguration
        flag 1 (0x2L): listAdapter
        flag 2 (0x4L): null
        flag 3 (0x8L): listConfiguration.isWithIndicators ? View.VISIBLE : View.GONE
        flag 4 (0x10L): listConfiguration.isWithIndicators ? View.VISIBLE : View.GONE
    flag mapping end*/
}
