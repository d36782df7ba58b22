/*
 * Exposes the two views of the HTML ad item layout, a touch-intercepting frame and a web view,
 * along with the static factories that inflate or wrap that layout. Overloads without a component
 * fetch DataBindingUtil's default component and forward to the overload that takes one. Each
 * factory therefore ends in a single DataBindingUtil call with the item_ad_html_content layout id.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemAdHtmlContentBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final co.galtefen.alsma.presentation.view.InterceptTouchFrameLayout parent;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webview;

    /**
     * Stores both views as passed; this type declares no bindable variables, only view handles.
     */
    protected ItemAdHtmlContentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, co.galtefen.alsma.presentation.view.InterceptTouchFrameLayout parent, android.webkit.WebView webview) {
        super(bindingComponent, root, localFieldCount);
        this.parent = parent;
        this.webview = webview;
        }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.ItemAdHtmlContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.ItemAdHtmlContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot true adds the item view to root; false returns it unattached, with root
        // used only for layout parameters.
        return (co.galtefen.databinding.ItemAdHtmlContentBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.ItemAdHtmlContentBinding>inflate(inflater, co.galtefen.R.layout.item_ad_html_content
, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static co.galtefen.databinding.ItemAdHtmlContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static co.galtefen.databinding.ItemAdHtmlContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the view itself.
        return (co.galtefen.databinding.ItemAdHtmlContentBinding)androidx.databinding.DataBindingUtil.<co.galtefen.databinding.ItemAdHtmlContentBinding>inflate(inflater, co.galtefen.R.layout.item_ad_html_content
, null, false, bindingComponent);
    }

    public static co.galtefen.databinding.ItemAdHtmlContentBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static co.galtefen.databinding.ItemAdHtmlContentBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated item view through ViewDataBinding.bind and casts the result to
        // this type.
        return (co.galtefen.databinding.ItemAdHtmlContentBinding)bind(bindingComponent, root, co.galtefen.R.layout.item_ad_html_content
);
    }
}
