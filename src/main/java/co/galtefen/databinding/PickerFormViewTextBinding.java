/*
 * Declares the twelve views and one bindable flag of the picker_form_view_text layout, with static
 * factories that inflate that layout or bind an existing view tree to it. The flag is read through
 * the getter and written only through the abstract setter a subclass supplies. The views are
 * assigned once by the constructor.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class PickerFormViewTextBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected boolean mIsNotAtView;

    /**
     * Every view field is final and set only in the constructor, so callers can keep a reference
     * for the binding's lifetime.
     */
    @NonNull
    public final android.view.View bottomSeparator;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView imageRemove;
    @NonNull
    public final android.widget.LinearLayout leftLabelLayout;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView leftLabelTitle;
    @NonNull
    public final android.widget.ImageView leftLabelTitleImage;
    @NonNull
    public final android.widget.TextView mandatory;
    @NonNull
    public final android.widget.TextView mandatoryLeftLabel;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.view.View topSeparator;
    // Getters and setters

    public boolean getIsNotAtView() {
        return this.mIsNotAtView;
    }

    /**
     * A subclass must implement this to store the flag and apply it to the views.
     */
    public abstract void setIsNotAtView(boolean isNotAtView);

    /**
     * Views are taken in alphabetical order of their field names. A subclass must pass them in
     * exactly this order, and the casts catch no mix-up between fields of the same type: three
     * ImageViews, three AbsTextViews, two TextViews and two Views.
     */
    protected PickerFormViewTextBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            android.view.View bottomSeparator,
            android.widget.ImageView image,
            android.widget.ImageView imageRemove,
            android.widget.LinearLayout leftLabelLayout,
            co.galtefen.alsma.presentation.view.text.AbsTextView leftLabelTitle,
            android.widget.ImageView leftLabelTitleImage,
            android.widget.TextView mandatory,
            android.widget.TextView mandatoryLeftLabel,
            co.galtefen.alsma.presentation.view.text.AbsTextView text,
            co.galtefen.alsma.presentation.view.text.AbsTextView title,
            android.widget.RelativeLayout titleLayout,
            android.view.View topSeparator
    ) {
        // localFieldCount goes straight to the base class.
        super(bindingComponent, root, localFieldCount);
        this.bottomSeparator = bottomSeparator;
        this.image = image;
        this.imageRemove = imageRemove;
        this.leftLabelLayout = leftLabelLayout;
        this.leftLabelTitle = leftLabelTitle;
        this.leftLabelTitleImage = leftLabelTitleImage;
        this.mandatory = mandatory;
        this.mandatoryLeftLabel = mandatoryLeftLabel;
        this.text = text;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topSeparator = topSeparator;
    }

    @NonNull
    public static PickerFormViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickerFormViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // picker_form_view_text.
        return (PickerFormViewTextBinding) DataBindingUtil.inflate(inflater, R.layout.picker_form_view_text, root, attachToRoot, component);
    }

    @NonNull
    public static PickerFormViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PickerFormViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false returns a detached root view.
        return inflate(inflater, null, false, component);
    }

    public static PickerFormViewTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PickerFormViewTextBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated tree, which must come from picker_form_view_text for the cast
        // to hold.
        return (PickerFormViewTextBinding) bind(component, view, R.layout.picker_form_view_text);
    }

}
