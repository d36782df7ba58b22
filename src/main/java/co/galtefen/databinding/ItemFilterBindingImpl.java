/*
 * Draws a filter chip: the title text in slot 1 and a fixed minus icon on the remove view.
 * setTitle stores the text, marks bit 0x1, notifies listeners of property 92 and requests a
 * rebind. executeBindings copies and clears the flags under the lock. It then sets the icon only
 * on a full refresh (0x2) and the text on either bit. No observable fields are registered, so
 * nothing but the setter or invalidateAll leads to a redraw.
 */
package co.galtefen.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Shows a filter chip's parameter name and the remove icon; the holder sets the remove click.
 * Dirty bits: 0x1 title, 0x2 full refresh.
 */
public class ItemFilterBindingImpl extends ItemFilterBinding {

    /**
     * Null means no included layouts and no views that carry only an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final AbsTextView mboundView1;

    public ItemFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the chip, 1 its text, 2 the remove icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the title is a plain String and is not observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.remove.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 covers both steps of executeBindings: the icon (0x2) and the text (0x3).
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
        // The value is cast to String, so a value of another type throws ClassCastException.
        if (92 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners on this binding hear about it first. The view update waits for
        // the scheduled executeBindings.
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The icon never depends on a variable, so it is set only on a full refresh.
            ImageViewBindingAdapter.setImageDrawable(this.remove, getDrawableFromResource(remove, R.drawable.ic_url_minus));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for 0x1 (title set) and 0x2 (full refresh). Example: after setTitle the flags
            // are 0x1, so the text changes and the icon step is skipped.
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
