/*
 * Keeps the QR-code button's label and click listener in step with the values set on it, using a
 * bit mask so each pass updates only the views whose inputs changed. setText and setClickListener
 * store the value, set their bit and ask for a rebind; executeBindings later takes and clears the
 * mask under the lock and applies the listener to the root layout and the text to the label.
 * invalidateAll sets the bit that forces both, and the constructor calls it so the first pass
 * writes both views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Shows the QR-code button label and hands a click on the whole button to the click listener.
 * Dirty bits: 0x1 text, 0x2 clickListener, 0x4 full refresh.
 */
public class LayoutQrCodeButtonFormViewBindingImpl extends LayoutQrCodeButtonFormViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: no view is looked up by id, so both views come from binding tags in the layout, and
     * both tags are cleared once mapped.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutQrCodeButtonFormViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root button, 1 its label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutQrCodeButtonFormViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tags after mapping leaves the views' tags free; the root then gets
        // its own tag from setRootTag.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        // Ties the root view to this binding so a later bind on that view finds it.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x4 alone makes executeBindings update both views, so any
                // pending 0x1 or 0x2 is covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings takes the mask, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two ids routed here are accepted; any other id returns false so the caller
        // knows this binding lacks that variable. A value of the wrong type throws in the cast.
        if (127 == variableId) {
            setText((String) variable);
        }
        else if (99 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        // The field is written before the bit is set, so a pass that sees the bit reads the new
        // value.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered for this property that it changed.
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Same order as setText: field, then bit 0x2, then notify and rebind.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Taking and zeroing the mask in one locked step means a setter that runs during this
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        String text = mText;
        View.OnClickListener clickListener = mClickListener;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is clickListener or full refresh. Example: after only setText the mask is
            // 0x1, and 0x1 & 0x6 = 0, so the listener is not set again.
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Mask 0x5 is text or full refresh; after only setClickListener, 0x2 & 0x5 = 0 and the
        // label is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
