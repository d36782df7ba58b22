/*
 * Implements the login binding with a bit set of pending changes that executeBindings consumes to
 * update the views. Most setters store their value, OR a bit into mDirtyFlags under the object
 * lock, notify observers with the variable's id and request a rebind. executeBindings clears the
 * bits in one locked step and works out the sign-up row's visibility from preferences. It
 * reapplies static texts and colors on a full refresh, passes the height and configuration to the
 * included toolbar binding, and then executes that binding. Construction maps the views into
 * eleven slots and ends with a full invalidation (bit 0x200).
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the toolbar include sits directly in the root, slot 0, and its binding
        // takes slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        // No view is located by id, so every slot is filled through binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The unnamed text view in slot 3 has no public field; it is held here so its text can be set.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 scroll view, 2 header, 3 unnamed label, 4 username field, 5 next,
        // 6 forgot password, 7 sign-up row, 8 new-to label, 9 sign-up label, 10 toolbar binding.
        // The 1 is the single observed local field, the toolbar binding.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[4]
            );
        // Clears the binding tags on the tag-located views once mapping is done.
        this.forgotPassword.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.newToLabel.setTag(null);
        this.next.setTag(null);
        this.scrollableView.setTag(null);
        this.signUp.setTag(null);
        this.signUpLabel.setTag(null);
        this.usernameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 replaces the initial all-ones value, so after construction only
                // the full-refresh bit is pending; every view branch in executeBindings includes
                // 0x200 in its mask.
                mDirtyFlags = 0x200L;
        }
        // The child is invalidated as well, so a full refresh also redraws the included toolbar.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // in the same pass.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Variable ids: 134 scrollListener, 191 toolbarHeight, 34 backClickListener, 136 nextClickListener,
    // 206 newToText, 186 toolbarConfig, 158 signUpClickListener, 38 preferences
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are checked in a fixed order; an unknown id leaves variableSet false, telling
        // the caller the variable was not handled.
        if (134 == variableId) {
            setScrollListener((co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener) variable);
        }
        else if (191 == variableId) {
            // The cast unboxes the Object, so a null value throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setToolbarHeight((int) variable);
        }
        else if (34 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (136 == variableId) {
            setNextClickListener((android.view.View.OnClickListener) variable);
        }
        else if (206 == variableId) {
            setNewToText((java.lang.CharSequence) variable);
        }
        else if (186 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (158 == variableId) {
            setSignUpClickListener((android.view.View.OnClickListener) variable);
        }
        else if (38 == variableId) {
            setPreferences((co.galtefen.alsma.data.response.InstancePreferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener ScrollListener) {
        this.mScrollListener = ScrollListener;
        synchronized(this) {
            // 0x2 is tested with mask 0x202, so only the scroll view's size listener is
            // reassigned.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    public void setToolbarHeight(int ToolbarHeight) {
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            // 0x4 pairs with mask 0x204 and reaches only toolbarHolder.setHeight.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
    }
    public void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized(this) {
            // 0x10 pairs with mask 0x210, which sets the next button's click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    public void setNewToText(@Nullable java.lang.CharSequence NewToText) {
        this.mNewToText = NewToText;
    }
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            // 0x40 pairs with mask 0x240 and reaches only the toolbar configuration.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    public void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            // 0x80 pairs with mask 0x280, which sets the sign-up label's click listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    public void setPreferences(@Nullable co.galtefen.alsma.data.response.InstancePreferences Preferences) {
        this.mPreferences = Preferences;
        synchronized(this) {
            // 0x100 pairs with mask 0x300, which works out the sign-up row's visibility again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the included toolbar binding observes with the same lifecycle as
        // this one.
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding registered in the base
                // constructor.
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // No branch in executeBindings tests 0x1; the bit keeps hasPendingBindings
                    // true, and returning true lets the base class schedule the rebind whose pass
                    // ends by executing the child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so a setter that runs mid-pass sets a bit
            // for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one read of each
        // value.
        co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener scrollListener = mScrollListener;
        int toolbarHeight = mToolbarHeight;
        android.view.View.OnClickListener nextClickListener = mNextClickListener;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        int preferencesSignupFeatureViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener signUpClickListener = mSignUpClickListener;
        co.galtefen.alsma.data.response.InstancePreferences preferences = mPreferences;
        boolean preferencesSignupFeature = false;

        // Mask 0x300 means preferences changed or a full refresh is pending; a null preferences
        // leaves signupFeature false.
        if ((dirtyFlags & 0x300L) != 0) {



                // read preferences.signupFeature
                if (preferences != null) {
                    preferencesSignupFeature = preferences.isSignupFeature();
                }
            // Records in the local copy which arm of the visibility choice applies: 0x800 for
            // visible, 0x400 for gone.
            if((dirtyFlags & 0x300L) != 0) {
                // A true flag yields View.VISIBLE below. A false flag, including the case of null
                // preferences, yields View.GONE, which also frees the row's space in the layout.
                if(preferencesSignupFeature) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read preferences.signupFeature ? View.VISIBLE : View.GONE
                preferencesSignupFeatureViewVISIBLEViewGONE = ((preferencesSignupFeature) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The static texts, hint and button styling depend on no variable, so they are applied
        // only when 0x200 is set, which means on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.forgotPassword, co.galtefen.alsma.presentation.resources.SR.forgot_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.header, co.galtefen.alsma.presentation.resources.SR.sign_in_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView3, co.galtefen.alsma.presentation.resources.SR.email_adr_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.newToLabel, co.galtefen.alsma.presentation.resources.SR.new_member_link_text);
            // The button's background state list is built from the root view's context, and it is
            // built again on every full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.next, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.next, co.galtefen.alsma.presentation.resources.SR.next_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.next, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.signUpLabel, co.galtefen.alsma.presentation.resources.SR.sign_up_mod_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.usernameView, co.galtefen.alsma.presentation.resources.SR.type_here);
        }
        // For example, after setNextClickListener alone dirtyFlags is 0x10: 0x10 & 0x210 is
        // nonzero, so the listener is set, while 0x10 & 0x200 is zero, so the static block above
        // is skipped.
        if ((dirtyFlags & 0x210L) != 0) {

            this.next.setOnClickListener(nextClickListener);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.scrollableView.setSizeChangeListener(scrollListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // This uses the same mask as the computation above, so it always applies a freshly
            // computed visibility.
            this.signUp.setVisibility(preferencesSignupFeatureViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.signUpLabel.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // The height and configuration are set on the child before it executes below, so both
            // take effect in the same pass.
            this.toolbarHolder.setHeight(toolbarHeight);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs last, so values just set on the child take effect in this pass.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHolder
        flag 1 (0x2L): scrollListener
        flag 2 (0x4L): toolbarHeight
        flag 4 (0x10L): nextClickListener
        flag 6 (0x40L): toolbarConfig
        flag 7 (0x80L): signUpClickListener
        flag 8 (0x100L): preferences
        flag 9 (0x200L): null
        flag 10 (0x400L): preferences.signupFeature ? View.VISIBLE : View.GONE
        flag 11 (0x800L): preferences.signupFeature ? View.VISIBLE : View.GONE
    flag mapping end*/
}
