/*
 * Implements the static text binding. setText records the text, sets bit 0x2 and schedules a
 * rebind, and executeBindings writes the text to the single ContentTextView on that bit or on a
 * full pass (0x4). The layout observes no objects, so onFieldChange always returns false.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FormViewStaticTextBindingImpl extends FormViewStaticTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormViewStaticTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root view itself is the ContentTextView, so mapBindings collects exactly one view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FormViewStaticTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: only plain setter values drive this binding.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is covered by the 0x6 mask, so the first executeBindings writes the text
                // even while it is still null.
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
        if (79 == variableId) {
            setFontName((String) variable);
        }
        else if (127 == variableId) {
            setText((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the font name is stored only and triggers no rebind
    @Override
    public void setFontName(@Nullable String FontName) {
        this.mFontName = FontName;
    }
    @Override
    public void setText(@Nullable CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a concurrent setText sets its bit
        // again instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence text = mText;

        // 0x6 covers a new text (0x2) and a full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

}
