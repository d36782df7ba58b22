/*
 * Binds the terms-with-code layout, in which a code label and an edit field sit alongside agree
 * and cancel buttons. The constructor gathers eight views into an array, passes seven of them to
 * the parent in field order, keeps the root itself and then flags a full rebind. executeBindings
 * runs the fixed text, hint, color and background setup once, on bit 0x1. There are no variables
 * or observable fields, so only invalidateAll brings that setup back.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

public class FragmentTermsOpenPassBindingImpl extends FragmentTermsOpenPassBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than bound: title, agree_switch and agree_label go to slots 5, 6
     * and 7, which executeBindings never touches.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(co.galtefen.R.id.title, 5);
        sViewsWithIds.put(co.galtefen.R.id.agree_switch, 6);
        sViewsWithIds.put(co.galtefen.R.id.agree_label, 7);
    }

    // views
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentTermsOpenPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eight slots: 0 is the root, 1 codeLabel, 2 codeEdit, 3 agreeBtn, 4 cancelBtn, and 5 to 7
        // hold the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentTermsOpenPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
        );


        // Only the bound views in slots 1 to 4 and the root have their tags cleared; the id-only
        // views are left as they are.
        this.agreeBtn.setTag(null);
        this.cancelBtn.setTag(null);
        this.codeEdit.setTag(null);
        this.codeLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate for the first
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only one read, so overwriting the flags is enough to schedule the
            // full setup.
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
        // There are no variables, so any id is accepted and ignored.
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
            // Takes a snapshot and then zeroes the flags under the lock. hasPendingBindings
            // therefore reports false while this pass runs, and any new invalidation is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // agreeBtn gets a state-list background built from the root's context. Its text is not
            // set here, unlike cancelBtn's text, codeLabel's text and codeEdit's hint.
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.agreeBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(),co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.agreeBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color,co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.cancelBtn, co.galtefen.alsma.presentation.resources.SR.cancel_text);
            // cancelBtn gets a bordered background from two color constants and the two float
            // arguments as given. Its text color then uses the same two constants.
            co.galtefen.alsma.presentation.other.BindingAdapters.setColoredBorderBackgroundCR(this.cancelBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color,co.galtefen.alsma.presentation.resources.CR.colorSynergy,1.0f,5.0f);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.cancelBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color,co.galtefen.alsma.presentation.resources.CR.colorSynergy);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.codeEdit, co.galtefen.alsma.presentation.resources.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.codeLabel, co.galtefen.alsma.presentation.resources.SR.code_text);
        }
    }
}
