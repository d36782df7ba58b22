/*
 * Implements the sign-up binding by recording which inputs changed in a bit mask and applying only
 * the matching view updates on the next binding pass. The constructor gathers the layout's sixteen
 * slots into a bindings array, hands the typed views to the parent, then marks everything dirty. A
 * setter stores its value, sets its bit, notifies observers and requests a rebind; executeBindings
 * later takes and clears the mask under the instance lock and tests it against per-view masks. The
 * included toolbar binding is kept in step through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and a final executeBindingsOn.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding  {

    /**
     * Tells mapBindings that the root view, slot 0, contains one include of
     * layout_toolbar_layout_manager whose binding goes into slot 11 of the 16-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {11},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        // These views are found by resource id rather than by binding tag, and they fill slots 12
        // to 15 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 12);
        sViewsWithIds.put(R.id.agree_layout, 13);
        sViewsWithIds.put(R.id.agree_switch, 14);
        sViewsWithIds.put(R.id.agree_label, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;

    /**
     * mapBindings walks the view tree once and returns 16 slots, with each view at its slot number
     * and the included toolbar binding at slot 11.
     */
    public FragmentSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed field, which onFieldChange treats as the toolbar
        // binding at id 0; the slot order passed here must match the parent constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[9]
            , (android.widget.ScrollView) bindings[12]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[11]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it; the views
        // found by id in slots 12 to 15 are not touched.
        this.continueBtn.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.header.setTag(null);
        this.lastName.setTag(null);
        // The root and the four label views are not exposed by the parent class, so they are kept
        // privately here for executeBindings to write text into.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.password.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on that view can return
        // this same instance.
        setRootTag(root);
        // Starting from 0x40 makes the first pass write every fixed text, hint and colour as well
        // as all the variable-driven values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit: every mask tested in executeBindings (0x40, 0x60,
                // 0x50, 0x42, 0x48) contains it, so this one value forces every branch.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar binding is reset as well, so its next pass also rewrites
        // everything.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit is set here or if the toolbar binding still has work of
        // its own; it takes the same lock the setters hold when they change mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (191 == variableId) {
            setToolbarHeight((int) variable);
        }
        else if (34 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (186 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (124 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else if (158 == variableId) {
            setSignUpClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarHeight(int ToolbarHeight) {
        // Sets bit 0x2, which executeBindings tests with mask 0x42, so on the next pass only the
        // toolbar height is rewritten.
        this.mToolbarHeight = ToolbarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
    }
    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            // Bit 0x8 pairs with mask 0x48 and drives only setToolbarConfiguration on the toolbar
            // binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            // Example: with only the title changed, the mask is 0x10; 0x10 & 0x50 is non-zero, so
            // the header text is rewritten, while 0x10 & 0x60 is zero, so the click listener is
            // left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            // Bit 0x20 drives only the continue button's click listener, through mask 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar binding observes against the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field here; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // Only field id 0 from the toolbar binding sets bit 0x1 and returns true; other field ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the following pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so every branch below works from the same snapshot.
        int toolbarHeight = mToolbarHeight;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        java.lang.CharSequence titleText = mTitleText;
        android.view.View.OnClickListener signUpClickListener = mSignUpClickListener;
        // Runs only on a full invalidation: these values come from fixed resource keys, so after
        // the first pass they are rewritten only when invalidateAll is called again.
        if ((dirtyFlags & 0x40L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.continueBtn, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.continueBtn, co.galtefen.alsma.presentation.resources.SR.continue_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.continueBtn, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.email, co.galtefen.alsma.presentation.resources.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.firstName, co.galtefen.alsma.presentation.resources.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.lastName, co.galtefen.alsma.presentation.resources.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.first_name_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resources.SR.last_name_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, co.galtefen.alsma.presentation.resources.SR.email_adr_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView8, co.galtefen.alsma.presentation.resources.SR.password_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.password, co.galtefen.alsma.presentation.resources.SR.type_here);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.continueBtn.setOnClickListener(signUpClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, titleText);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.toolbarHolder.setHeight(toolbarHeight);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs the toolbar binding's pending work after its height and configuration have been
        // pushed, so both reach its views in this same pass.
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
