/*
 * Binds an empty-state item made of a root LinearLayout, a title text view and an add button,
 * driven by three variables: canAdd, titleText and buttonText. Each of the three setters stores
 * its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the instance lock and updates only the views whose inputs changed. Bit
 * 0x8 comes from invalidateAll and is part of every mask, so a full invalidation refreshes every
 * view, including the one-time button styling.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemEmptyStateBindingImpl extends ItemEmptyStateBinding {

    /**
     * Both are null, so mapBindings finds the three views through their binding tags alone, with
     * no included layouts and no extra id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;

    public ItemEmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-slot array holds the root LinearLayout at index 0, the title view at 1 and the
        // add button at 2, as the casts in the private constructor read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Each bound view's tag is cleared once the view has been placed in the bindings array.
        this.addButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here ensures the first executeBindings pass applies every binding,
        // not just the ones a setter touched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces the all-ones initial value with
                // 0x8, which on its own matches every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id is cast and routed to its setter, and the method returns true. An unknown id
        // returns false. A null value for id 91 throws a NullPointerException when it is unboxed
        // to boolean.
        if (91 == variableId) {
            setCanAdd((boolean) variable);
        }
        else if (124 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanAdd(boolean CanAdd) {
        this.mCanAdd = CanAdd;
        synchronized(this) {
            // Bit 0x1 takes part only in mask 0x9, so it drives only the add button's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x2 takes part in mask 0xe (root visibility) and mask 0xa (title text).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            // Bit 0x4 takes part in mask 0xe (root visibility) and mask 0xc (button text).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock as the setters means a setter that
        // runs during this pass re-marks its bit for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canAdd = mCanAdd;
        java.lang.String titleText = mTitleText;
        java.lang.String buttonText = mButtonText;

        int canAddViewVISIBLEViewGONE = 0;
        boolean titleAndButtonTextEmpty = false;
        boolean buttonTextIsEmpty = false;
        boolean titleTextIsEmpty = false;

        // Mask 0x9 means canAdd changed or a full invalidation is pending. Bits 0x40 and 0x80 only
        // record the branch in the local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x9L) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                        if (canAdd) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                }
                        // read canAdd ? View.VISIBLE : View.GONE
                    canAddViewVISIBLEViewGONE = ((canAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xe covers a change to either text or a full invalidation, since root visibility
        // depends on both texts.
        if ((dirtyFlags & 0xeL) != 0) {

                        // read TextUtils.isEmpty(titleText)
                    titleTextIsEmpty = android.text.TextUtils.isEmpty(titleText);
                if ((dirtyFlags & 0xeL) != 0) {
                        if(titleTextIsEmpty) {
                                dirtyFlags |= 0x20L;
                        } else {
                                dirtyFlags |= 0x10L;
                        }
                }
        }
            // Bit 0x20 is set only when the title is empty, so the button text is checked only in
            // that case; otherwise buttonTextIsEmpty stays false.
            if ((dirtyFlags & 0x20L) != 0) {

                        // read TextUtils.isEmpty(buttonText)
                    buttonTextIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(android.text.TextUtils.isEmpty(buttonText));
            }

        // For example, setTitleText("") with buttonText "Add" gives flags 0x2: titleTextIsEmpty is
        // true and buttonTextIsEmpty is false. The result is false, so the root stays VISIBLE.
        // Mask 0xc is not matched, so the button text is left unchanged.
        if ((dirtyFlags & 0xeL) != 0) {

                // the item is hidden only when both the title and the button text are empty
                titleAndButtonTextEmpty = ((titleTextIsEmpty) ? (buttonTextIsEmpty) : (false));
                if ((dirtyFlags & 0xeL) != 0) {
                        if(titleAndButtonTextEmpty) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.addButton.setVisibility(canAddViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, buttonText);
        }
        // This runs only on a full invalidation, in the constructor or on an explicit
        // invalidateAll. It applies a border with width 1 and radius 5, together with a text
        // color, to the add button.
        if ((dirtyFlags & 0x8L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setColoredBorderBackgroundCR(this.addButton, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, co.galtefen.alsma.presentation.resources.CR.colorSynergy, 1f, 5f);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.addButton, co.galtefen.alsma.presentation.resources.CR.modal_window_button_color, co.galtefen.alsma.presentation.resources.CR.colorSynergy);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView0.setVisibility(titleAndButtonTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Mask 0xa means the title changed or a full invalidation is pending; a null or empty
        // title is still written to the view.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
