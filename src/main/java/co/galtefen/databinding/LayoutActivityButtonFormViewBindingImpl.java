/*
 * Binds a clickable form button made of an outer frame, an inner linear layout, an optional image,
 * a text label and a divider line. Each of the six setters stores its value, ORs its own bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views tied to dirty bits. No observable field is registered, so the views
 * change only through these setters.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutActivityButtonFormViewBindingImpl extends LayoutActivityButtonFormViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id, so each of the 5 slots filled by mapBindings is found through its
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The image view in slot 2 and the divider in slot 4 have no public field in the base class,
     * so they are held here.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.view.View mboundView4;

    public LayoutActivityButtonFormViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutActivityButtonFormViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. Slots 0, 1 and 3 become allRoot, root and textView.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.StyleableFrameLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.StyleableLinearLayout) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        this.allRoot.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The first full pass applies default state even if no setter is called. For example, both
        // booleans start false, so the image and the line start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask in executeBindings, so this single bit refreshes
                // all views.
                mDirtyFlags = 0x40L;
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
        // Maps ids 99, 21, 67, 56, 127 and 114 to their setters and returns false for any other
        // id. For ids 56 and 114 the value is unboxed to boolean, so a null value throws
        // NullPointerException.
        boolean variableSet = true;
        // dispatch by binding variable id
        if (99 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (21 == variableId) {
            setImagePlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (67 == variableId) {
            setImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else if (56 == variableId) {
            setIsLineVisible((boolean) variable);
        }
        else if (127 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (114 == variableId) {
            setIsImageVisible((boolean) variable);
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
    public void setIsLineVisible(boolean IsLineVisible) {
        this.mIsLineVisible = IsLineVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setIsImageVisible(boolean IsImageVisible) {
        this.mIsImageVisible = IsImageVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under one lock, so bits set by a setter during this
            // pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.graphics.drawable.Drawable imagePlaceholder = mImagePlaceholder;
        co.galtefen.alsma.presentation.media.ImageData image = mImage;
        boolean isLineVisible = mIsLineVisible;
        java.lang.String text = mText;
        int isLineVisibleVISIBLEIsLineVisibleGONE = 0;
        int isImageVisibleVISIBLEGONE = 0;
        boolean isImageVisible = mIsImageVisible;

        // true gives VISIBLE and false gives GONE, so a hidden divider takes up no space.
        if ((dirtyFlags & 0x48L) != 0) {
                if(isLineVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            if ((dirtyFlags & 0x48L) != 0) {
                    isLineVisibleVISIBLEIsLineVisibleGONE = ((isLineVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The image view follows the same rule: true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0x60L) != 0) {
                if(isImageVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            if ((dirtyFlags & 0x60L) != 0) {
                    isImageVisibleVISIBLEGONE = ((isImageVisible) ? (View.VISIBLE) : (View.GONE));
            }
        }


        // On a full pass the placeholder drawable is set first, and setImageData is called after
        // it on the same image view.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, imagePlaceholder);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView2.setVisibility(isImageVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setImageData(this.mboundView2, image);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView4.setVisibility(isLineVisibleVISIBLEIsLineVisibleGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The listener is attached to the inner root layout rather than to allRoot.
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
