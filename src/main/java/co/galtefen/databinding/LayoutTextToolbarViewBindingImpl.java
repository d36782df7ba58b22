/*
 * Binds seven toolbar values (click listener, visibility, text, gravity, start and end drawables,
 * enabled state) onto the single text view toolbarRightEdit. Each setter stores its value, sets
 * one bit in mDirtyFlags, notifies observers and asks for a rebind. executeBindings later takes
 * and clears the flags under the lock and pushes only the changed values to the view. Bit 0x80
 * marks a full refresh set by invalidateAll, and every mask in executeBindings includes it, so the
 * first pass after construction writes every value plus the fixed tint and text colours.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutTextToolbarViewBindingImpl extends LayoutTextToolbarViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs. Bits 0x1 to 0x40 each belong to one setter, in the order the setters
     * appear below.
     */
    private long mDirtyFlags = -1L;

    public LayoutTextToolbarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view; index 0 becomes toolbarRightEdit, and the base is
        // given zero observable local fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutTextToolbarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0]
            );
        // The tag is cleared before setRootTag links the root to this binding, and invalidateAll
        // then schedules the first full rebind.
        this.toolbarRightEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setVisibility((int) variable);
        }
        else if (127 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else if (113 == variableId) {
            setGravity((int) variable);
        }
        else if (155 == variableId) {
            setDrawableEnd((int) variable);
        }
        else if (148 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (128 == variableId) {
            setDrawableStart((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a pass stays pending for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setGravity(int Gravity) {
        this.mGravity = Gravity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setDrawableEnd(int DrawableEnd) {
        this.mDrawableEnd = DrawableEnd;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setDrawableStart(int DrawableStart) {
        this.mDrawableStart = DrawableStart;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Example: calling setText and then setGravity before a rebind leaves flags at 0xC. Only
        // the 0x88 and 0x84 branches run, so gravity and text are written and the view's other
        // properties are left as they were.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        int visibility = mVisibility;
        int gravityWithCenterVertical = 0;
        java.lang.CharSequence text = mText;
        int gravity = mGravity;
        int drawableEnd = mDrawableEnd;
        boolean enabled = mEnabled;
        int drawableStart = mDrawableStart;

        if ((dirtyFlags & 0x88L) != 0) {
            // gravity is always combined with CENTER_VERTICAL (0x10)
            gravityWithCenterVertical = gravity | 0x10;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.toolbarRightEdit.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Example: a gravity of 0x3 is written to the view as 0x13.
            this.toolbarRightEdit.setGravity(gravityWithCenterVertical);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.toolbarRightEdit.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarRightEdit, text);
        }
        // Runs only on a full refresh, because the tint and text colour states come from fixed
        // values and not from any variable.
        if ((dirtyFlags & 0x80L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.toolbarRightEdit, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorsState(this.toolbarRightEdit, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color, android.graphics.Color.parseColor("#FF999999"), co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.toolbarRightEdit.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView.setDrawableEnd(this.toolbarRightEdit, drawableEnd);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView.setDrawableStart(this.toolbarRightEdit, drawableStart);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
