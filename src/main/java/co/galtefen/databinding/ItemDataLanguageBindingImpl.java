/*
 * Binds one row made of a checkable icon and a text label inside a clickable LinearLayout to three
 * values: checked state, click listener and name. Each setter stores its value, sets its own dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under the instance
 * lock and pushes only the changed values to the views. Bit 0x8 is a full-refresh bit, set through
 * invalidateAll by the constructor, and it is the only bit that applies the icon tint.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

public class ItemDataLanguageBindingImpl extends ItemDataLanguageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView checkableImageView;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView textView;

    public ItemDataLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array, and the private constructor
        // reads it at indexes 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDataLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once each view is taken from the array.
        this.rootLayout.setTag(null);
        this.checkableImageView = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.checkableImageView.setTag(null);
        this.textView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // The first pass must apply the tint and every value, so construction ends with a full
        // refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but the result is the same: every mask in
                // executeBindings includes 0x8, so this one bit makes all four view updates run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (179 == variableId) {
            setChecked((boolean) variable);
        }
        else if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (82 == variableId) {
            setName((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        // The field is written outside the lock and only the dirty bit is set under it.
        // executeBindings reads the field after clearing the bits, so it sees this value or a
        // newer one.
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        // requestRebind schedules executeBindings rather than updating the views here, so several
        // setter calls in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.CharSequence Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor gets a count of 0, so
        // nothing arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter running during this pass
        // sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = false;
        android.view.View.OnClickListener clickListener = null;
        java.lang.CharSequence name = null;

        checked = mChecked;
        clickListener = mClickListener;
        name = mName;

        // 0xa is the clickListener bit 0x2 or refresh 0x8. After only setClickListener, dirtyFlags
        // is 0x2: 0x2 & 0xa is nonzero, so the listener is set, while 0x2 & 0x9 is 0, so the
        // checked state is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                    // No variable feeds the tint, so it runs only on a full refresh.
                    BindingAdapters.setTint(this.checkableImageView, CR.toolbar_content_color);
        }
        // 0x9 is the checked bit 0x1 or refresh 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            this.checkableImageView.setChecked(checked);
        }
        // 0xc is the name bit 0x4 or refresh 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): name
        flag 3 (0x8L): null
    flag mapping end*/
}
