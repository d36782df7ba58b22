/*
 * Implements the toggle binding with one dirty bit per variable plus bit 0x80 for a full rebind.
 * Each setter stores its value, sets its bit under a lock, notifies the property id and schedules
 * a rebind. executeBindings then takes and clears the bits and, for each group of bits, recomputes
 * and applies only the view properties that depend on them. The switch is bound both ways: state
 * sets its checked value, and a listener registered on full rebind sends user toggles back through
 * setState, which then refreshes the checked value and the value text.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;

public class FormViewToggleBindingImpl extends FormViewToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views in slots 5 to 7; no expression targets them and their tags are not
        // cleared.
        sViewsWithIds.put(R.id.title_in_edit, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableConstraintLayout mboundView0;

    public FormViewToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four tagged views and the three id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FormViewToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[6]
                , (android.widget.Switch) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[3]
                , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[4]
                );
        this.editTitleText.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchWidget.setTag(null);
        this.toggleViewTitleInViewMode.setTag(null);
        this.toggleViewValueInViewMode.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every view gets its initial state even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit; every mask checked in executeBindings includes it,
                // so setting it alone refreshes every bound property.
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
        // Variable ids: 92 title, 110 placeholder, 22 isNotAtView, 9 state, 16 left image, 216
        // toolbar style, 8 hasTitle; any other id returns false. The boolean cases unbox, so null
        // there throws a NullPointerException.
        if (92 == variableId) {
            setTitle((String) variable);
        }
        else if (110 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (22 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else if (9 == variableId) {
            setState((boolean) variable);
        }
        else if (16 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (216 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (8 == variableId) {
            setHasTitle((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit map used by the masks below: title 0x1, placeholder 0x2, isNotAtView 0x4, state
            // 0x8, left image 0x10, toolbar style 0x20, hasTitle 0x40.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setTitleImagePlaceholder(@Nullable Drawable TitleImagePlaceholder) {
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Also called by the switch listener, so a user toggle takes the same path as a state set from
     * code.
     */
    @Override
    public void setState(boolean State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTitleLeftImage(@Nullable ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void setHasTitle(boolean hasTitle) {
        this.mHasTitle = hasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the base is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running after this
            // point marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean isNotAtView = mIsNotAtView;
        boolean state = mState;
        co.galtefen.alsma.presentation.media.ImageData titleLeftImage = mTitleLeftImage;
        float switchWidgetLayoutMarginTop = 0;
        android.graphics.drawable.Drawable toolbarStyleBackground = null;
        co.galtefen.alsma.presentation.resources.SR stateStringWastringWithParamsWithRealString0UnlimitedStringWhereTrueEnumWhereFalse = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        android.graphics.drawable.Drawable toolbarStyleBackgroundHasTitle = null;
        boolean hasTitle = mHasTitle;

        if ((dirtyFlags & 0x84L) != 0) {
                if (isNotAtView) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }

            // Example: isNotAtView true gives the switch a top margin of
            // form_layout_default_top_padding, and false gives 0.
            switchWidgetLayoutMarginTop = (isNotAtView) ? switchWidget.getResources().getDimension(R.dimen.form_layout_default_top_padding) : 0F;
        }
        if ((dirtyFlags & 0x88L) != 0) {
                    if (state) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }

            // The value text uses SR.true_text when state is true and SR.false_text otherwise.
            stateStringWastringWithParamsWithRealString0UnlimitedStringWhereTrueEnumWhereFalse = state ? co.galtefen.alsma.presentation.resources.SR.true_text : co.galtefen.alsma.presentation.resources.SR.false_text;
        }
        // Toolbar style and hasTitle share this check, so changing either one recomputes the root
        // background.
        if ((dirtyFlags & 0xe0L) != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
        }

        // the toolbar background is only used while a title is shown
        toolbarStyleBackground = ((dirtyFlags & 0x2000L) != 0) ? (toolbarStyle != null) ? toolbarStyle.getBackground() : null : null;
        // Example: hasTitle false gives null and clears the root background; hasTitle true with a
        // null toolbarStyle also gives null; only hasTitle true with a style uses its
        // getBackground().
        toolbarStyleBackgroundHasTitle = ((dirtyFlags & 0xe0L) != 0 && hasTitle) ? toolbarStyleBackground : null;

        if ((dirtyFlags & 0x81L) != 0) {
            // The same title text goes to both title views, so they never show different titles.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleViewTitleInViewMode, title);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, toolbarStyleBackgroundHasTitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.switchWidget, switchWidgetLayoutMarginTop);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The checked value comes from state; the library adapter skips the call when the
            // switch already matches, which ends the loop started by the listener's write-back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchWidget, state);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.toggleViewValueInViewMode, stateStringWastringWithParamsWithRealString0UnlimitedStringWhereTrueEnumWhereFalse);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Registered only on a full rebind; the plain change listener slot is left null and
            // only the inverse-binding listener is installed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchWidget, (android.widget.CompoundButton.OnCheckedChangeListener) null, switchWidgetandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // Reapplied when the left image, its placeholder or a full rebind is dirty, with the
            // size read from form_item_title_image_size.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.toggleViewTitleInViewMode, titleLeftImage, this.toggleViewTitleInViewMode.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
    }
    // writes the switch's checked state back into the state variable
    private androidx.databinding.InverseBindingListener switchWidgetandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the switch after it changes and passes the value to setState, which marks bit
            // 0x8 and schedules a rebind of the checked value and the value text.
            boolean callbackArg_0 = switchWidget.isChecked();
            boolean state = mState;
            setState(callbackArg_0);
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
