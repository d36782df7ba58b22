/*
 * Binds the terms screen layout, which holds a title and a send button. The constructor collects
 * three views from the inflated tree into an array, passes the title to the parent class, keeps
 * the root and the button itself, and then marks everything dirty. The first executeBindings pass
 * applies fixed styling and text to the button and title, then clears the dirty flag. There is no
 * variable or observable field, so later passes change nothing unless invalidateAll is called
 * again.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class FragmentTermsOpenBindingImpl extends FragmentTermsOpenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits for pending work. It starts with every bit set, and the constructor then narrows
     * it to 0x1, the only bit executeBindings checks.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView sendButton;

    public FragmentTermsOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: 0 is the root layout, 1 is the title given to the parent constructor and 2
        // is the send button. No id-only views are mapped, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTermsOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on each collected view now that a field holds it directly.
        this.rootLayout.setTag(null);
        this.sendButton = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.sendButton.setTag(null);
        this.termsOpenTitle.setTag(null);
        setRootTag(root);
        // invalidate for the first
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x1 is the only bit this binding uses, so replacing the
            // flags loses nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears under the lock, so an invalidateAll that arrives during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Fixed styling runs only when bit 0x1 was set, which is on the first pass and on any
            // pass after invalidateAll. The button's background is a state list built from the
            // root's context.
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.sendButton, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(),co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.sendButton, co.galtefen.alsma.presentation.resources.SR.send_pass_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.sendButton, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color,co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.termsOpenTitle, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
    }
}
