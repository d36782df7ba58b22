/*
 * Declares the binding for the form_view_toggle layout, which holds a Switch, label and content
 * text views, an image view, a guideline and a LinearLayout. It stores those seven view references
 * and seven bindable variables: title text, left title image, its placeholder drawable, toolbar
 * style, a hasTitle flag, the switch state and the isNotAtView flag. Getters read the fields
 * directly while setters stay abstract, so a subclass decides how each change reaches the views.
 * The static inflate and bind overloads create or attach the binding for
 * R.layout.form_view_toggle, using DataBindingUtil's default component when none is given.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

/**
 * Subclasses pass in every view through the constructor and implement the seven setters; nothing
 * here touches a view.
 */
public abstract class FormViewToggleBinding extends ViewDataBinding {
    @NonNull
    public final LabelTextView editTitleText;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final AbsImageView image;

    @NonNull
    public final Switch switchWidget;

    @NonNull
    public final LinearLayout titleInEdit;

    @NonNull
    public final LabelTextView toggleViewTitleInViewMode;

    @NonNull
    public final ContentTextView toggleViewValueInViewMode;

    /**
     * mTitle, mTitleImagePlaceholder, mTitleLeftImage and mToolbarStyle may be null, and the
     * getters return them exactly as stored.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected Drawable mTitleImagePlaceholder;

    /**
     * The boolean variables start false until their setters run.
     */
    @Bindable
    protected boolean mIsNotAtView;

    @Bindable
    protected boolean mState;

    @Bindable
    protected ImageData mTitleLeftImage;

    @Bindable
    protected ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    @Bindable
    protected boolean mHasTitle;

    /**
     * The seven view arguments are stored as given and _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected FormViewToggleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    LabelTextView editTitleText, Guideline guideline4, AbsImageView image,
                                    Switch switchWidget, LinearLayout titleInEdit,
                                    LabelTextView toggleViewTitleInViewMode, ContentTextView toggleViewValueInViewMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTitleText = editTitleText;
        this.guideline4 = guideline4;
        this.image = image;
        this.switchWidget = switchWidget;
        this.titleInEdit = titleInEdit;
        this.toggleViewTitleInViewMode = toggleViewTitleInViewMode;
        this.toggleViewValueInViewMode = toggleViewValueInViewMode;
    }

    /**
     * Each getter below returns only what the subclass's setter last stored in the protected
     * field; none of them reads a view.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitleImagePlaceholder(@Nullable Drawable titleImagePlaceholder);

    @Nullable
    public Drawable getTitleImagePlaceholder() {
        return mTitleImagePlaceholder;
    }

    public abstract void setIsNotAtView(boolean isNotAtView);

    public boolean getIsNotAtView() {
        return mIsNotAtView;
    }

    public abstract void setState(boolean state);

    public boolean getState() {
        return mState;
    }

    public abstract void setTitleLeftImage(@Nullable ImageData titleLeftImage);

    @Nullable
    public ImageData getTitleLeftImage() {
        return mTitleLeftImage;
    }

    public abstract void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle toolbarStyle);

    @Nullable
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    public abstract void setHasTitle(boolean hasTitle);

    public boolean getHasTitle() {
        return mHasTitle;
    }

    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id; with attachToRoot false, root only supplies layout parameters.
        return (FormViewToggleBinding) DataBindingUtil.<FormViewToggleBinding>inflate(inflater, R.layout.form_view_toggle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FormViewToggleBinding) DataBindingUtil.<FormViewToggleBinding>inflate(inflater, R.layout.form_view_toggle, null, false, bindingComponent);
    }

    public static FormViewToggleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FormViewToggleBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The view must come from form_view_toggle, because that layout id is what the base bind
        // uses to pick the binding class.
        return (FormViewToggleBinding) bind(bindingComponent, view, R.layout.form_view_toggle);
    }
}
