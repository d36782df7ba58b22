/*
 * Declares the binding for the form_view_timeframe layout. It holds final references to six views
 * of that layout and one bindable flag, mIsNotAtView, whose setter is left abstract so a subclass
 * decides how a change reaches the views. The static inflate overloads inflate
 * R.layout.form_view_timeframe through DataBindingUtil, and the bind overloads attach to a view
 * already inflated from it. Overloads without a DataBindingComponent pass DataBindingUtil's
 * default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

/**
 * Subclasses supply the view instances through the constructor and own the logic that turns
 * mIsNotAtView into view properties.
 */
public abstract class FormViewTimeframeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final AbsTextView mandatory;

    @NonNull
    public final LabelTextView timeFrameLabel;

    @NonNull
    public final LabelTextView title;

    @NonNull
    public final LinearLayout titleDatetimeLayout;

    @NonNull
    public final StyleableRelativeLayout titleLayout;

    /**
     * Read by getIsNotAtView and written only by the subclass's setter, so that setter also
     * decides whether a rebind follows.
     */
    @Bindable
    protected boolean mIsNotAtView;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the six view arguments are stored exactly
     * as passed.
     */
    protected FormViewTimeframeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       ImageView image, AbsTextView mandatory, LabelTextView timeFrameLabel, LabelTextView title,
                                       LinearLayout titleDatetimeLayout, StyleableRelativeLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.mandatory = mandatory;
        this.timeFrameLabel = timeFrameLabel;
        this.title = title;
        this.titleDatetimeLayout = titleDatetimeLayout;
        this.titleLayout = titleLayout;
    }

    public abstract void setIsNotAtView(boolean isNotAtView);

    public boolean getIsNotAtView() {
        return mIsNotAtView;
    }

    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id; with attachToRoot false, root only supplies layout parameters.
        return (FormViewTimeframeBinding) DataBindingUtil.<FormViewTimeframeBinding>inflate(inflater, R.layout.form_view_timeframe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormViewTimeframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FormViewTimeframeBinding) DataBindingUtil.<FormViewTimeframeBinding>inflate(inflater, R.layout.form_view_timeframe, null, false, bindingComponent);
    }

    public static FormViewTimeframeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FormViewTimeframeBinding bind(@NonNull View view,
                                                @Nullable DataBindingComponent bindingComponent) {
        // The view must come from form_view_timeframe, because that layout id is what the base
        // bind uses to pick the binding class.
        return (FormViewTimeframeBinding) bind(bindingComponent, view, R.layout.form_view_timeframe);
    }
}
