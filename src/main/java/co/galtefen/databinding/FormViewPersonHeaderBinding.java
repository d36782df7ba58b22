/*
 * Declares the binding for the person header layout: it holds final references to eight views of
 * form_view_person_header and offers static ways to inflate that layout or to bind a view that is
 * already inflated. A concrete subclass supplies the views through the protected constructor. Each
 * inflate and bind overload that takes no component delegates to its sibling using
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewPersonHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actiivty;
    @NonNull
    public final View activitiesBorder;
    @NonNull
    public final AbsTextView boldLine;
    @NonNull
    public final ImageView chatActivity;
    @NonNull
    public final CheckableImageView onlineIndicator;
    @NonNull
    public final AbsTextView subLine;
    @NonNull
    public final View subSeparator;
    @NonNull
    public final ImageView userImage;

    /**
     * Takes each view already located in the layout and stores it in a public final field; the
     * local field count goes straight to ViewDataBinding.
     */
    protected FormViewPersonHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView actiivty
        , View activitiesBorder
        , AbsTextView boldLine
        , ImageView chatActivity
        , CheckableImageView onlineIndicator
        , AbsTextView subLine
        , View subSeparator
        , ImageView userImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actiivty = actiivty;
        this.activitiesBorder = activitiesBorder;
        this.boldLine = boldLine;
        this.chatActivity = chatActivity;
        this.onlineIndicator = onlineIndicator;
        this.subLine = subLine;
        this.subSeparator = subSeparator;
        this.userImage = userImage;
    }

    @NonNull
    public static FormViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null root leaves the inflated view without a parent, and attachToRoot takes effect only
     * when a root is given.
     */
    @NonNull
    public static FormViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewPersonHeaderBinding)DataBindingUtil.<FormViewPersonHeaderBinding>inflate(inflater, co.galtefen.R.layout.form_view_person_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root view belongs to no container
        // until the caller adds it.
        return (FormViewPersonHeaderBinding)DataBindingUtil.<FormViewPersonHeaderBinding>inflate(inflater, co.galtefen.R.layout.form_view_person_header, null, false, bindingComponent);
    }
    public static FormViewPersonHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for an existing view using the person header layout id and casts the
     * result to this type.
     */
    public static FormViewPersonHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewPersonHeaderBinding)bind(bindingComponent, view, co.galtefen.R.layout.form_view_person_header);
    }
}
