/*
 * Declares the views and two boolean flags of the location_form_view layout, plus static factories
 * that inflate that layout or bind an existing view tree to it. Subclasses supply the setters, so
 * writing a flag goes through the concrete binding, which schedules a pass that applies it to the
 * views. The getters only read the stored fields.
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

public abstract class LocationFormViewBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected boolean mIsMandatory;
    @Bindable
    protected boolean mIsNotAtView;

    /**
     * Each view field is final and assigned once by the constructor from the array the concrete
     * binding builds.
     */
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView actionButton;
    @NonNull
    public final android.widget.LinearLayout actionButtonLayout;
    @NonNull
    public final android.widget.ImageView arrowButton;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView mandatory;
    @NonNull
    public final co.galtefen.alsma.presentation.view.StyleableLinearLayout rootLayout;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    // Getters and setters

    public boolean getIsMandatory() {
        return this.mIsMandatory;
    }

    /**
     * LocationFormViewBindingImpl stores the value, sets its dirty bit and schedules a rebind.
     * This setter is the way callers change the mandatory marker.
     */
    public abstract void setIsMandatory(boolean isMandatory);

    public boolean getIsNotAtView() {
        return this.mIsNotAtView;
    }

    public abstract void setIsNotAtView(boolean isNotAtView);

    /**
     * localFieldCount goes straight to the base class. The views must arrive in exactly this
     * parameter order, because the subclass casts each slot of its bindings array into the
     * matching position.
     */
    protected LocationFormViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            co.galtefen.alsma.presentation.view.text.AbsTextView actionButton,
            android.widget.LinearLayout actionButtonLayout,
            android.widget.ImageView arrowButton,
            android.widget.ImageView image,
            android.widget.TextView mandatory,
            co.galtefen.alsma.presentation.view.StyleableLinearLayout rootLayout,
            co.galtefen.alsma.presentation.view.text.AbsTextView title,
            android.widget.RelativeLayout titleLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.actionButtonLayout = actionButtonLayout;
        this.arrowButton = arrowButton;
        this.image = image;
        this.mandatory = mandatory;
        this.rootLayout = rootLayout;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on DataBindingUtil returning the binding class registered for
        // location_form_view. It throws ClassCastException if some other class is returned.
        return (LocationFormViewBinding) DataBindingUtil.inflate(inflater, R.layout.location_form_view, root, attachToRoot, component);
    }

    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LocationFormViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false yields a root view that is not attached to any
        // parent.
        return inflate(inflater, null, false, component);
    }

    public static LocationFormViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LocationFormViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated tree, which must come from location_form_view for the cast to
        // hold.
        return (LocationFormViewBinding) bind(component, view, R.layout.location_form_view);
    }

}
