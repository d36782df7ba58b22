/*
 * Concrete binding for the confirm-sign-up layout. Views are located by the tags the layout puts
 * on its bound views rather than by an id table, then kept as fields. Each setter stores its
 * value, sets its own dirty bit and schedules a rebind. executeBindings reads and clears the bits
 * and updates only the views that depend on a changed value; a fourth bit, set by invalidateAll,
 * reapplies everything, including the fixed texts, colours and backgrounds.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class FragmentConfirmSignUpBindingImpl extends FragmentConfirmSignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: every view this class touches is found by its tag during
        // mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView7;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;

    public FragmentConfirmSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots: the root in slot 0 and the bound views in slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Each tag used for mapping is cleared once the view has been captured.
        this.back.setTag(null);
        this.backArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag stores this binding on root; invalidateAll then sets the all-bindings bit so
        // the first pass applies every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because every mask in executeBindings includes 0x8, so this
                // one bit reapplies all three values and the fixed styling.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged, and an unmatched id
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (208 == variableId) {
            setFinishClickListener((android.view.View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setMessage((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFinishClickListener(@Nullable android.view.View.OnClickListener FinishClickListener) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new listener.
        this.mFinishClickListener = FinishClickListener;
        synchronized(this) {
            // OR keeps bits already pending from other setters; the lock matches the
            // read-and-reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(208);
        // Schedules a later pass rather than updating views now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.CharSequence Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared together, so a setter running during the pass sets a
            // fresh bit that leads to another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener finishClickListener = mFinishClickListener;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        java.lang.CharSequence message = mMessage;

        // Each mask joins one value's bit with the all-bindings bit 0x8. Example: after only
        // setMessage the flags are 0x4; 0x4 & 0xc is non-zero, so the message is applied, while
        // 0x4 & 0x9 and 0x4 & 0xa are zero, so neither listener is reapplied.
        long dirtyFlagsFor3 = dirtyFlags & 0x9L;
        long dirtyFlagsFor4 = dirtyFlags & 0xaL;
        long dirtyFlagsFor5 = dirtyFlags & 0xcL;
        if ((dirtyFlagsFor4 != 0)) {
            // One back listener serves both the label and the arrow, so the two always react
            // alike.
            this.back.setOnClickListener(backClickListener);
            this.backArrow.setOnClickListener(backClickListener);
        }
        // Fixed content depends on no variable and runs only on a full pass, meaning the first one
        // or one after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setText(this.back, SR.back_text);
            BindingAdapters.setTextColorCRWithDefaults(this.back, CR.mobile_navigation_bar_text_color, CR.toolbar_content_color);
            BindingAdapters.setTintWithDefault(this.backArrow, CR.mobile_navigation_bar_text_color, CR.toolbar_content_color);
            BindingAdapters.setText(this.mboundView4, SR.sign_up_menu_text);
            BindingAdapters.setTextColorCRWithDefaults(this.mboundView4, CR.mobile_navigation_bar_text_color, CR.toolbar_content_color);
            BindingAdapters.setViewBackground(this.mboundView5, CR.mobile_navigation_bar_border_color);
            BindingAdapters.setText(this.mboundView6, SR.confirm_text);
            // The button's background selector is rebuilt from the root view's context on every
            // full pass.
            BindingAdapters.setBackgroundStateList(this.mboundView8, ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
            BindingAdapters.setText(this.mboundView8, SR.finish_text);
            BindingAdapters.setTextColorCRWithDefaults(this.mboundView8, CR.modal_window_button_text_color, CR.toolbar_content_color);
            BindingAdapters.setCRBackgroundWithDefaults(this.toolbar, CR.mobile_navigation_bar_color, CR.colorPrimary);
        }
        if ((dirtyFlagsFor5 != 0)) {
            // The library adapter skips the update when the text is unchanged, and a null message
            // leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, message);
        }
        if ((dirtyFlagsFor3 != 0)) {
            // The finish listener goes only on the view in slot 8.
            this.mboundView8.setOnClickListener(finishClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): finishClickListener
        flag 1 (0x2L): backClickListener
        flag 2 (0x4L): message
        flag 3 (0x8L): null
    flag mapping end*/
}
