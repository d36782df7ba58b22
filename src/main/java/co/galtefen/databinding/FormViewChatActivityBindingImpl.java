/*
 * Binds the chat activity row: the root frame gets the click listener, and the text view gets the
 * text and a start drawable loaded from the image, with the placeholder. The setters store a
 * value, set one dirty bit, notify observers and request a rebind. executeBindings updates only
 * the views whose bits are set. No objects are observed, so changes inside a value already set are
 * not picked up until a setter is called again.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormViewChatActivityBindingImpl extends FormViewChatActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.StyleableFrameLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.ContentTextView mboundView1;

    public FormViewChatActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FormViewChatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (co.galtefen.alsma.presentation.view.StyleableFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.ContentTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in all three masks (0x11, 0x18, 0x16), so it refreshes every view.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false and change nothing.
        if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setImagePlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (67 == variableId) {
            setImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else if (127 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setImagePlaceholder(@Nullable android.graphics.drawable.Drawable ImagePlaceholder) {
        this.mImagePlaceholder = ImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setImage(@Nullable co.galtefen.alsma.presentation.media.ImageData Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(127);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.graphics.drawable.Drawable imagePlaceholder = mImagePlaceholder;
        co.galtefen.alsma.presentation.media.ImageData image = mImage;
        java.lang.CharSequence text = mText;

        if ((dirtyFlags & 0x11L) != 0) {

            // Mask 0x11 covers a new listener (0x1) or a full refresh (0x10); a null listener
            // removes the click handler.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        // Mask 0x16 joins image (0x4) and placeholder (0x2) because both go into one call.
        // Changing either reloads the drawable with the current values of both, and the size is
        // read from the dimension resource again on each pass.
        if ((dirtyFlags & 0x16L) != 0) {

            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.mboundView1, image, this.mboundView1.getResources().getDimension(co.galtefen.R.dimen.form_item_title_image_size), imagePlaceholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): imagePlaceholder
        flag 2 (0x4L): image
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}
