/*
 * Declares the abstract binding for the form_view_html_content layout. It exposes the five views
 * that callers reach directly and holds the two bindable variables, name and viewState. Its static
 * factories either inflate that layout or attach to a view already inflated from it, all through
 * DataBindingUtil. The setters are abstract, so the concrete subclass decides how a change is
 * recorded and pushed to the views, while the getters only read the protected fields. Overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.view.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

/**
 * Callers get instances only from inflate or bind, because the constructor is protected and the
 * view references are fixed once the layout is mapped.
 */
public abstract class FormViewHtmlContentBinding extends ViewDataBinding {

    @NonNull
    public final AbsEditText editText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LabelTextView title;

    @NonNull
    public final StyleableRelativeLayout titleLayout;

    @NonNull
    public final WebView webview;

    /**
     * Holds the last value given to setName, so getName returns it even before the views have been
     * rebound.
     */
    @Bindable
    protected String mName;
    @Bindable
    protected ViewState mViewState;

    /**
     * The views arrive already located by the subclass; localFieldCount is the number of
     * observable fields the subclass tracks, passed unchanged to ViewDataBinding.
     */
    protected FormViewHtmlContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AbsEditText editText, ImageView image, LabelTextView title, StyleableRelativeLayout titleLayout
        , WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.image = image;
        this.title = title;
        this.titleLayout = titleLayout;
        this.webview = webview;
    }
    /**
     * A new value reaches the title view only after the subclass schedules and runs its binding
     * pass, not in this call.
     */
    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

    public abstract void setViewState(@Nullable ViewState viewState);

    @Nullable
    public ViewState getViewState() {
        return mViewState;
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false only
     * uses root for layout parameters.
     */
    @NonNull
    public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FormViewHtmlContentBinding>inflate(inflater, R.layout.form_view_html_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewHtmlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree whose root has no parent
        // layout parameters applied.
        return DataBindingUtil.<FormViewHtmlContentBinding>inflate(inflater, R.layout.form_view_html_content, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from form_view_html_content instead of inflating a new
     * one.
     */
    public static FormViewHtmlContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewHtmlContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewHtmlContentBinding)bind(bindingComponent, view, R.layout.form_view_html_content);
    }
}
