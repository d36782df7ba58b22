/*
 * Implements the form_view_text binding, whose only input is isNotAtView. Setting it flags bit 0x1
 * and schedules a rebind. executeBindings then turns it, through BindingAdapters, into a height
 * and top padding for titleLayout and an equal top and bottom padding for rootContainer. The other
 * thirteen views are only located and exposed; nothing here writes to them. No objects are
 * observed, so onFieldChange ignores every call.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class FormViewTextBindingImpl extends FormViewTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_separator, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.mandatory, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.bottom_separator, 6);
        sViewsWithIds.put(R.id.qr_image_view, 7);
        sViewsWithIds.put(R.id.left_label_layout, 8);
        sViewsWithIds.put(R.id.left_label_title_image, 9);
        sViewsWithIds.put(R.id.mandatory_left_label, 10);
        sViewsWithIds.put(R.id.left_label_title, 11);
        sViewsWithIds.put(R.id.text, 12);
        sViewsWithIds.put(R.id.edit_text, 13);
        sViewsWithIds.put(R.id.bottomest_separator, 14);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormViewTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the two tagged views plus the thirteen listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FormViewTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slots are passed in the parent constructor's parameter order,
        // for example slot 6 becomes bottomSeparator and slot 0 becomes rootContainer.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[13]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[11]
            , (co.galtefen.alsma.presentation.view.AbsImageView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.StyleableRelativeLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the two views found by tag carry binding tags that need clearing.
        this.rootContainer.setTag(null);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full pass is bit 0x2; mIsNotAtView still holds its default of false here, so
                // the first bind applies the non-edit sizes.
                mDirtyFlags = 0x2L;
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
        // The value for id 22 is unboxed into a boolean, so it must be a non-null Boolean; any
        // other id returns false.
        if (22 == variableId) {
            setIsNotAtView((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsNotAtView(boolean IsNotAtView) {
        this.mIsNotAtView = IsNotAtView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so a change made during the pass causes
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isNotAtView = mIsNotAtView;
        float mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPaddingX4 = 0f;
        float rootContainerAndroidDimenFormViewDistanceBetweenElementsF = 0f;
        float mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPadding = 0f;

        // Runs on a new isNotAtView (0x1) or a full pass (0x2); bits 0x4 to 0x80 only record the
        // chosen branch in the local copy. When isNotAtView is true, titleLayout gets
        // form_view_edit_title_height as its height and form_layout_at_edit_top_padding as its top
        // padding, and rootContainer gets 0 padding. When it is false, the height is the literal
        // -2f, the top padding is form_layout_default_top_padding and the rootContainer paddings
        // are form_view_distance_between_elements. getDimension returns these in pixels as floats.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isNotAtView) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read isNotAtView? @dimen/form_view_edit_title_height : -2
            mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPaddingX4 = isNotAtView? titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height) : -2f;
                // read isNotAtView? 0 : @dimen/form_view_distance_between_elements
            rootContainerAndroidDimenFormViewDistanceBetweenElementsF = isNotAtView? 0f : rootContainer.getResources().getDimension(R.dimen.form_view_distance_between_elements);
                // read isNotAtView? @dimen/form_layout_at_edit_top_padding : @dimen/form_layout_default_top_padding
            mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPadding = isNotAtView? titleLayout.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding) : titleLayout.getResources().getDimension(R.dimen.form_layout_default_top_padding);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // rootContainer always gets the same value at top and bottom, so the row's spacing
            // stays symmetric.
            BindingAdapters.setPaddingTop(this.rootContainer, rootContainerAndroidDimenFormViewDistanceBetweenElementsF);
            BindingAdapters.setPaddingBottom(this.rootContainer, rootContainerAndroidDimenFormViewDistanceBetweenElementsF);
            BindingAdapters.setHeight(this.titleLayout, mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPaddingX4);
            BindingAdapters.setPaddingTop(this.titleLayout, mboundView1AndroidDimenFormViewEditTitleHeightMboundView1AndroidDimenFormLayoutDefaultTopPadding);
        }
    }

}
