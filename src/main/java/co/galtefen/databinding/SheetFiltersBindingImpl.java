/*
 * Wires the filter sheet's close, clear and apply buttons to an IFilterSheetActions callback and
 * styles the two action buttons. The constructor creates three click listeners once, with source
 * ids 1, 2 and 3. executeBindings attaches them and applies the colours only when bit 0x2 is set.
 * Each click returns through _internalCallbackOnClick, which reads mClickListener at click time,
 * so a new callback never requires the listeners to be reattached.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.CR;

public class SheetFiltersBindingImpl extends SheetFiltersBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 8 are found by id; slots 0 to 3 are the tagged views whose tags are cleared
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.filters_container, 7);
        sViewsWithIds.put(R.id.buttons_bar, 8);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public SheetFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed because the highest index used is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SheetFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.applyButton.setTag(null);
        this.clearButton.setTag(null);
        this.close.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass can attach them. The numbers passed here
        // are the source ids that _internalCallbackOnClick switches on.
        mCallback21 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback20 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback22 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit; only 0x2 matters in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 99 is accepted, matching the setter's notifyPropertyChanged. A value of another
        // type throws ClassCastException, and any other id returns false.
        if (99 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings never tests, so a new callback causes no view
            // update; none is needed because clicks read the field when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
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
        co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;

        // Only the invalidate bit runs this block, because neither the listeners nor the colours
        // depend on the callback. For example, after setClickListener alone the flags are 0x1, 0x1
        // & 0x2 is 0, and nothing is reapplied.
        if ((dirtyFlags & 0x2L) != 0) {

            this.applyButton.setOnClickListener(mCallback22);
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.applyButton, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.applyButton, CR.modal_window_button_text_color, CR.toolbar_content_color);
            this.clearButton.setOnClickListener(mCallback21);
            co.galtefen.alsma.presentation.other.BindingAdapters.setColoredBorderBackgroundCR(this.clearButton, CR.modal_window_button_color, CR.colorSynergy, 1.0F, 5.0F);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.clearButton, CR.modal_window_button_color, CR.colorSynergy);
            this.close.setOnClickListener(mCallback20);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map as 1 to close, 2 to onClearFilters and 3 to apply; an unknown id does
        // nothing. The field is copied once into a local, so the null check and the call see the
        // same object.
        switch(sourceId) {
            case 1: {
                co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.close();
                }
                break;
            }
            case 2: {
                co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.onClearFilters();
                }
                break;
            }
            case 3: {
                co.galtefen.alsma.presentation.adapter.holder.new_filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;
                if (clickListener != null) {
                    clickListener.apply();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
