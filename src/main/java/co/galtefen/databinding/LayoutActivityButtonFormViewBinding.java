package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes three views of the button form layout and six bindable values, each read back by a
 * getter and written by an abstract setter.
 */
public abstract class  LayoutActivityButtonFormViewBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.StyleableFrameLayout allRoot;
    @NonNull
    public final co.galtefen.alsma.presentation.view.StyleableLinearLayout root;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView textView;
    @Bindable
    protected String mText;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected co.galtefen.alsma.presentation.media.ImageData mImage;
    @Bindable
    protected android.graphics.drawable.Drawable mImagePlaceholder;
    @Bindable
    protected boolean mIsImageVisible;
    @Bindable
    protected boolean mIsLineVisible;

    /**
     * Inflates the view and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The new instance.
     */
    @NonNull
    public static LayoutActivityButtonFormViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The new instance.
     */
    @NonNull
    public static LayoutActivityButtonFormViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached hierarchy; the caller must add
        // binding.getRoot() itself.
        return inflate(inflater, null, false, bindingComponent);
    }

    /**
     * Inflates the view into the given parent and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group that should be the parent of the inflated View.
     * @param attachToRoot true if the root view should be the parent of the inflated hierarchy.
     * @return The new instance.
     */
    @NonNull
    public static LayoutActivityButtonFormViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view into the given parent and sets the binding for Views.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group that should be the parent of the inflated View.
     * @param attachToRoot true if the root view should be the parent of the inflated hierarchy.
     * @param bindingComponent The DataBindingComponent to use with the binding.
     * @return The new instance.
     */
    @NonNull
    public static LayoutActivityButtonFormViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only because the layout id selects this binding class.
        return (LayoutActivityButtonFormViewBinding)androidx.databinding.DataBindingUtil
            .<LayoutActivityButtonFormViewBinding>inflate(inflater, co.galtefen.R.layout.layout_activity_button_form_view, root, attachToRoot, bindingComponent);
    }
    public static LayoutActivityButtonFormViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActivityButtonFormViewBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The view must be the top view of layout_activity_button_form_view; the cast depends on
        // that.
        return (LayoutActivityButtonFormViewBinding)bind(bindingComponent, view, co.galtefen.R.layout.layout_activity_button_form_view);
    }

    /**
     * The parameter root_ is the inflated top view. It is separate from the field root, which is
     * the inner StyleableLinearLayout.
     */
    protected LayoutActivityButtonFormViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , co.galtefen.alsma.presentation.view.StyleableFrameLayout allRoot
        , co.galtefen.alsma.presentation.view.StyleableLinearLayout root
        , co.galtefen.alsma.presentation.view.text.AbsTextView textView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.allRoot = allRoot;
        this.root = root;
        this.textView = textView;
    }
    /**
     * Each getter returns the last value passed to the matching setter, and null or false before
     * any call.
     */
    public abstract void setText(@Nullable String Text);
    @Nullable
    public String getText() {
        return mText;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public abstract void setImage(@Nullable co.galtefen.alsma.presentation.media.ImageData Image);
    @Nullable
    public co.galtefen.alsma.presentation.media.ImageData getImage() {
        return mImage;
    }
    public abstract void setImagePlaceholder(@Nullable android.graphics.drawable.Drawable ImagePlaceholder);
    @Nullable
    public android.graphics.drawable.Drawable getImagePlaceholder() {
        return mImagePlaceholder;
    }
    public abstract void setIsImageVisible(boolean IsImageVisible);
    public boolean getIsImageVisible() {
        return mIsImageVisible;
    }
    public abstract void setIsLineVisible(boolean IsLineVisible);
    public boolean getIsLineVisible() {
        return mIsLineVisible;
    }
}
