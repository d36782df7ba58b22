/*
 * Implements the timeframe binding by switching the layout between two arrangements on one
 * boolean, mIsNotAtView. The constructor collects the layout's views into an array, stores them
 * and requests a first full bind. setIsNotAtView marks a dirty bit and schedules a rebind, and
 * executeBindings later takes and clears the bits and, when either is set, recomputes margins,
 * padding, height, alignment and visibility from dimension resources. The dirty-flag word is
 * shared between setters and the binding pass, and the methods here touch it only inside blocks
 * synchronized on the binding.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class FormViewTimeframeBindingImpl extends FormViewTimeframeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag; each value is the view's slot in the
        // bindings array, after slots 0 to 6 that hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_frame_label, 7);
        sViewsWithIds.put(R.id.title_datetime_layout, 8);
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableLinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView6;

    public FormViewTimeframeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: seven tagged views plus the two id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FormViewTimeframeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
                , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[7]
                , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (co.galtefen.alsma.presentation.view.StyleableRelativeLayout) bindings[2]
                );
        // Clears the binding tags mapBindings matched on; the id-only views in slots 7 and 8 are
        // left alone.
        this.image.setTag(null);
        this.mandatory.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every view gets its initial state even if setIsNotAtView is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 marks a full rebind, and the 0x3 mask in
                // executeBindings accepts it just like the variable bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id this binding uses for isNotAtView, and any other id returns false so
        // callers can see the variable was not taken. The cast unboxes, so null throws a
        // NullPointerException.
        if (22 == variableId) {
            setIsNotAtView((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        // The field is written before the locked bit update, so a binding pass that sees bit 0x1
        // also sees the new value.
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
        // Reading and zeroing the flags in one locked step means a setter running after this point
        // marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean IsNotAtView = mIsNotAtView;

        int isNotAtViewVisibilityViewVISIBLEViewGONE = 0;
        float imageLayoutMarginTop = 0;
        float mandatoryLayoutMarginTop = 0;
        float isNotAtViewHeight = 0;
        float titleLayoutMarginTop = 0;
        float isNotAtViewPaddingTopViewPaddingTop = 0;

        // Everything below runs only when the variable changed or a full rebind was requested;
        // otherwise no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                    // mark which branch of isNotAtView the expressions below take
                    if ((dirtyFlags & 0x3L) != 0) {
                        if (IsNotAtView) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                        }
                    }

            // Example, flag true: image, mandatory and title get a top margin of
            // form_layout_at_edit_top_padding and align to the parent top, views 1 and 6 become
            // VISIBLE, titleLayout gets form_view_edit_title_height and the root gets zero
            // padding.
            imageLayoutMarginTop = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0F : 0F;

            isNotAtViewVisibilityViewVISIBLEViewGONE = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? View.VISIBLE : View.GONE : 0;

            mandatoryLayoutMarginTop = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0F : 0F;

            // Unlike the other values, the height reads a resource in both branches, so
            // titleLayout never gets 0 from a real pass.
            isNotAtViewHeight = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height) : titleLayout.getResources().getDimension(R.dimen.forms_title_bar_height) : 0F;

            titleLayoutMarginTop = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : 0F : 0F;

            // Flag false: the three margins are 0, the views are centred vertically, views 1 and 6
            // are GONE, titleLayout gets forms_title_bar_height, and
            // form_view_distance_between_elements becomes both top and bottom padding of the root.
            isNotAtViewPaddingTopViewPaddingTop = ((dirtyFlags & 0x3L) != 0) ? (IsNotAtView) ? 0F : mboundView0.getResources().getDimension(R.dimen.form_view_distance_between_elements) : 0F;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Centring and top alignment always get opposite values, so exactly one applies to
            // each of image, mandatory and title.
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.image, !IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.image, IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.image, imageLayoutMarginTop);;
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.mandatory, !IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.mandatory, IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.mandatory, mandatoryLayoutMarginTop);;
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.mboundView0, isNotAtViewPaddingTopViewPaddingTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingBottom(this.mboundView0, isNotAtViewPaddingTopViewPaddingTop);;
            // Both views share one visibility value, so they always appear or disappear together.
            this.mboundView1.setVisibility(isNotAtViewVisibilityViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(isNotAtViewVisibilityViewVISIBLEViewGONE);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.title, titleLayoutMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.title, !IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.title, IsNotAtView);;
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.titleLayout, isNotAtViewHeight);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
