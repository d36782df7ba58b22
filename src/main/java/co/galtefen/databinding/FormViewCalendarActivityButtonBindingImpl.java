/*
 * Binds the calendar activity button layout from a view model, a text size and a height. The view
 * model is registered as observable object 0, so its property changes reach onFieldChange, which
 * turns each known property id into its own dirty bit. Setters and field changes set bits under
 * the object lock and ask for a rebind. executeBindings reads only the view model properties whose
 * bits are set, then applies background, icon, name text, text size, the visibility of the second
 * image and the root height. The constructor clears view tags and marks everything dirty so the
 * first pass fills every view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormViewCalendarActivityButtonBindingImpl extends FormViewCalendarActivityButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout is bound, so no extra id-only views are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.ContentTextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FormViewCalendarActivityButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FormViewCalendarActivityButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observed view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[1]
            , (co.galtefen.alsma.presentation.view.StyleableFrameLayout) bindings[0]
            );
        this.clickableArea.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask used by executeBindings (0xf9, 0xc1, 0x91, 0x89, 0xa1,
                // 0x82, 0x84), so this one bit refreshes every view.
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
        if (104 == variableId) {
            // The casts unbox, so a null or wrongly typed value for these ids throws instead of
            // returning false.
            setTextSize((float) variable);
        }
        else if (11 == variableId) {
            setHeight((int) variable);
        }
        else if (84 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSize(float TextSize) {
        this.mTextSize = TextSize;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel ViewModel) {
        // Registering before storing moves the change listener from any previous view model to
        // this one; a null model leaves slot 0 unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel ViewModel, int fieldId) {
        // A whole-object change sets 0x1, the same bit as replacing the model, so every view model
        // property is read again.
        if (fieldId == co.galtefen.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Changes to other properties of the view model are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float textSize = mTextSize;
        int height = mHeight;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIcon = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        java.lang.String viewModelNameText = null;
        boolean viewModelDropDown = false;
        int viewModelDropDownViewVisibleViewGone = 0;

        // Mask 0xf9 joins every view model bit with the full-refresh bit. If only the text size
        // changed, the flags are 0x2, 0x2 & 0xf9 is 0, and no view model getter is called.
        if ((dirtyFlags & 0xf9L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {
                    // With a null view model every value keeps its default: icon, background and
                    // text null, dropDown false, so mboundView4 becomes GONE.
                    if (viewModel != null) {
                        // read viewModel.dropDown
                        viewModelDropDown = viewModel.isDropDown();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelDropDown) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.dropDown ? View.VISIBLE : View.GONE
                    viewModelDropDownViewVisibleViewGone = ((viewModelDropDown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x91 covers a new view model (0x1), an icon change (0x10) or a full refresh
            // (0x80); the other property reads below follow the same pattern.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nameText
                        viewModelNameText = viewModel.getNameText();
                    }
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clickableArea, viewModelBackground);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIcon);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNameText);
        }
        // Text size has its own bit 0x2, so changing it does not touch the view model.
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView3.setTextSize(textSize);
        }
        // Example: dropDown true makes mboundView4 VISIBLE; false or a null view model makes it
        // GONE.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView4.setVisibility(viewModelDropDownViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Height has its own bit 0x4 and is applied to the root layout through the app's
            // binding adapter.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.rootLayout, height);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): textSize
        flag 2 (0x4L): height
        flag 3 (0x8L): viewModel.background
        flag 4 (0x10L): viewModel.icon
        flag 5 (0x20L): viewModel.nameText
        flag 6 (0x40L): viewModel.dropDown
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.dropDown ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.dropDown ? View.VISIBLE : View.GONE
    flag mapping end*/
}
