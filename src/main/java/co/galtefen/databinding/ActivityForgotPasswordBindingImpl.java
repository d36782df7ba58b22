/*
 * Concrete binding for the forgot-password layout, which tracks what needs refreshing with a
 * bitmask of dirty flags. Each bindable setter stores its value, sets its flag, notifies observers
 * and requests a rebind. executeBindings then takes and clears the mask under a lock, and updates
 * only the views whose flag, or the full-refresh flag 0x40, is set. Static texts, hint, button
 * colours and selector depend only on 0x40, so they are applied on invalidateAll, which the
 * constructor calls once. The included toolbar binding is invalidated and executed together with
 * this one.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding  {

    /**
     * Eight binding slots in total. Slot 0, the root, includes the toolbar layout, whose binding
     * lands in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {6},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
        // The scroll view has an id but no expressions, so it only gets a slot (7) for the field
        // lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollableView, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView5;

    public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array, indexed as the casts
        // below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the toolbar binding, observed as local field 0.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[4]
            , (co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView) bindings[7]
            , (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[6]
            );
        // Clearing the tags that mapBindings used to locate these views keeps them from being
        // matched again.
        this.emailView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Invoked last so the first executeBindings applies every static value once all fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or the included toolbar binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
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
        else if (37 == variableId) {
            setEmail((java.lang.String) variable);
        }
        else if (186 == variableId) {
            setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
        }
        else if (36 == variableId) {
            setSendClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setter pattern: store, set this field's flag under the lock, notify observers, then schedule
     * a rebind. Here 0x2 drives toolbarHolder.setHeight.
     */
    @Override
    public void setToolbarHeight(int ToolbarHeight) {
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
    public void setEmail(@Nullable java.lang.String Email) {
        this.mEmail = Email;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }
    @Override
    public void setSendClickListener(@Nullable android.view.View.OnClickListener SendClickListener) {
        this.mSendClickListener = SendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        // Only a whole-object change (field id 0) sets flag 0x1; changes to its individual
        // properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        int toolbarHeight = mToolbarHeight;
        java.lang.String email = mEmail;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        android.view.View.OnClickListener sendClickListener = mSendClickListener;

        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.emailView, email);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on a full refresh, since these inputs are fixed resources, not bindable
            // fields.
            BindingAdapters.setHint(this.emailView, co.galtefen.alsma.presentation.resources.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView1, co.galtefen.alsma.presentation.resources.SR.forgot_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.enter_your_email_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView3, co.galtefen.alsma.presentation.resources.SR.email_adr_text);
            BindingAdapters.setBackgroundStateList(this.mboundView5, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(this.getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
            BindingAdapters.setText(this.mboundView5, co.galtefen.alsma.presentation.resources.SR.send_pass_text);
            BindingAdapters.setTextColorCRWithDefaults(this.mboundView5, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView5.setOnClickListener(sendClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.toolbarHolder.setHeight(toolbarHeight);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Always flushes the toolbar binding's own pending changes, whichever flags were set.
        executeBindingsOn(toolbarHolder);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHolder
        flag 1 (0x2L): toolbarHeight
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): email
        flag 4 (0x10L): toolbarConfig
        flag 5 (0x20L): sendClickListener
        flag 6 (0x40L): null
    flag mapping end*/
}
