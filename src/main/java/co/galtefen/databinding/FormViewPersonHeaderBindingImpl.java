/*
 * Supplies the concrete person header binding: it maps the layout into nine slots, with slot 0 the
 * root and slots 1 to 8 the id-keyed views, and hands those views to the superclass fields. There
 * are no variables, so setting, observing or executing bindings changes nothing on screen, and the
 * dirty flag only tracks whether the first pass has run.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FormViewPersonHeaderBindingImpl extends FormViewPersonHeaderBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot in the array that mapBindings fills; the superclass
        // constructor call reads the same indices, so the two must agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.user_image, 1);
        sViewsWithIds.put(co.galtefen.R.id.online_indicator, 2);
        sViewsWithIds.put(co.galtefen.R.id.bold_line, 3);
        sViewsWithIds.put(co.galtefen.R.id.sub_line, 4);
        sViewsWithIds.put(co.galtefen.R.id.activities_border, 5);
        sViewsWithIds.put(co.galtefen.R.id.chat_activity, 6);
        sViewsWithIds.put(co.galtefen.R.id.sub_separator, 7);
        sViewsWithIds.put(co.galtefen.R.id.actiivty, 8);
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableConstraintLayout mboundView0;

    public FormViewPersonHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 9 slots: the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FormViewPersonHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableConstraintLayout) bindings[0];
        // Only the root's tag is cleared, since the other views are located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1; the next executeBindings pass clears it.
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
            // Accepts any id and value, stores nothing, and reports true.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing the flags is all this pass does, and it makes
        // hasPendingBindings return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
