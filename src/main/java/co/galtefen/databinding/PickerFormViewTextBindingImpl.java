/*
 * Binds one boolean, IsNotAtView, to the layout of a picker form row. When it is true, the title,
 * its icon and the mandatory marker are pinned to the top with the edit padding and the title bar
 * takes the edit height; when false, they are centred with the default padding. The two separators
 * are shown or hidden with the same flag. setIsNotAtView sets dirty bit 0x1 and asks for a rebind,
 * while invalidateAll replaces the flags with 0x2. executeBindings then takes and clears the flags
 * under the object's lock, and if either bit is set it recomputes every value from the flag and
 * pushes it to the views.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class PickerFormViewTextBindingImpl extends PickerFormViewTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag are placed in slots 7 to 12 of the bindings array.
        // Slots 0 to 6 hold the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.left_label_layout, 7);
        sViewsWithIds.put(R.id.left_label_title_image, 8);
        sViewsWithIds.put(R.id.mandatory_left_label, 9);
        sViewsWithIds.put(R.id.left_label_title, 10);
        sViewsWithIds.put(R.id.image_remove, 11);
        sViewsWithIds.put(R.id.text, 12);
    }
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableRelativeLayout mboundView0;

    public PickerFormViewTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array needs 13 slots because the highest index used is 12; a larger index
        // in the id map would need a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PickerFormViewTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and handed to the base class by position, with 0 observable local
        // fields, so swapping two positions would bind the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tags of the views in slots 0 to 6, the ones mapBindings located by tag.
        this.bottomSeparator.setTag(null);
        this.image.setTag(null);
        this.mandatory.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.titleLayout.setTag(null);
        this.topSeparator.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Forces a first full pass: the flags become 0x2, which the 0x3 mask in executeBindings
        // accepts, so every view gets values even if setIsNotAtView is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; that is
                // harmless because 0x2 alone already triggers the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts and no observed fields, the dirty flags are the only
            // pending state to report.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted, the same id the setter reports through notifyPropertyChanged. A
        // null value for it throws NullPointerException when the Boolean is unboxed. Any other id
        // returns false, leaving the value unused.
        if (22 == variableId) {
            setIsNotAtView((java.lang.Boolean) variable);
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
            // ORing keeps an invalidate bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // Schedules a pass rather than running one, and repeated calls share that pass because the
        // flags are cleared only in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the same lock means a setter running during this pass
            // sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass sees the same value.
        boolean IsNotAtView = mIsNotAtView;
        float titleAndroidDimenFormsTitleBarHeightTitle = 0;
        float titleMarginTop = 0;
        float mandatoryMarginTop = 0;
        int topSeparatorAndroidIntegerFormsTransparent = 0;
        float imageMarginTop = 0;
        boolean imageCenterVerticalImage = false;

        // Either bit leads to the same full recompute because every value depends only on
        // IsNotAtView. For example, true gives the edit top padding for image, mandatory and
        // title, the edit title height, VISIBLE separators and centring off.
        if ((dirtyFlags & 0x3L) != 0) {
            imageMarginTop = IsNotAtView ? this.image.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)
                    : this.image.getResources().getDimension(R.dimen.form_layout_default_top_padding);
            mandatoryMarginTop = IsNotAtView ? this.mandatory.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)
                    : this.mandatory.getResources().getDimension(R.dimen.form_layout_default_top_padding);
            titleAndroidDimenFormsTitleBarHeightTitle = IsNotAtView ? this.titleLayout.getResources().getDimension(R.dimen.form_view_edit_title_height)
                    : this.titleLayout.getResources().getDimension(R.dimen.forms_title_bar_height);
            titleMarginTop = IsNotAtView ? this.title.getResources().getDimension(R.dimen.form_layout_at_edit_top_padding)
                    : this.title.getResources().getDimension(R.dimen.form_layout_default_top_padding);
            // separators are only shown outside of the view mode
            topSeparatorAndroidIntegerFormsTransparent = IsNotAtView ? View.VISIBLE : View.GONE;
            // Centring and top alignment always receive opposite values, so each view is either
            // pinned to the top or centred, never both.
            imageCenterVerticalImage = !IsNotAtView;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomSeparator.setVisibility(topSeparatorAndroidIntegerFormsTransparent);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.image, imageCenterVerticalImage);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.image, IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.image, imageMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.mandatory, mandatoryMarginTop);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.mandatory, imageCenterVerticalImage);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.mandatory, IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setCenterVertical(this.title, imageCenterVerticalImage);
            co.galtefen.alsma.presentation.other.BindingAdapters.alignParentTop(this.title, IsNotAtView);
            co.galtefen.alsma.presentation.other.BindingAdapters.setMarginTop(this.title, titleMarginTop);
            // titleLayout gets a height rather than a margin, so the whole title row is resized.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHeight(this.titleLayout, titleAndroidDimenFormsTitleBarHeightTitle);
            this.topSeparator.setVisibility(topSeparatorAndroidIntegerFormsTransparent);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
