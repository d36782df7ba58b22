/*
 * Binds the three text views of layout_no_events_small to fixed string resources. The constructor
 * maps the inflated views into an array, clears their tags and calls invalidateAll, which sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, and sets the title, subtitle and button texts through BindingAdapters when that bit is
 * set.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Fills the fixed texts of layout_no_events_small. There are no variables.
 */
public class LayoutNoEventsSmallBindingImpl extends LayoutNoEventsSmallBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The button has no expression, so it is found by its id and stored at index 4, which the
        // private constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.create_event_button, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutNoEventsSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4, with the root LinearLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutNoEventsSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View roo, Object[] bindings) {
        super(bindingComponent, roo, 0, (AbsTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (AbsTextView) bindings[2]
            , (AbsTextView) bindings[1]
            );
        // Tags used to find views while mapping are cleared once the fields hold the views.
        this.buttonText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(roo);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means an invalidateAll that arrives during
        // binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.buttonText, co.galtefen.alsma.presentation.resources.SR.create_new_event_btn);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.subtitle, co.galtefen.alsma.presentation.resources.SR.no_events_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.title, co.galtefen.alsma.presentation.resources.SR.no_events_today_title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
