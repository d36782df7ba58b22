/*
 * Declares the binding contract for layout_web_view_manager: a non-null WebView from that layout
 * and one bindable configuration input. The setter is left to subclasses, which store the
 * configuration and schedule a rebind, while getConfiguration just returns the stored value. All
 * static factories resolve through DataBindingUtil with this layout resource, and the overloads
 * without a component use DataBindingUtil's default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

public abstract class LayoutWebViewManagerBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Source of the WebViewClient and WebChromeClient the implementation installs; null until set.
   */
  @Bindable
  protected WebViewLayoutManager.WebViewLayoutConfiguration mConfiguration;

  /**
   * The WebView arrives already located in the inflated layout; _localFieldCount counts
   * observables the subclass watches.
   */
  protected LayoutWebViewManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setConfiguration(@Nullable
      WebViewLayoutManager.WebViewLayoutConfiguration configuration);

  @Nullable
  public WebViewLayoutManager.WebViewLayoutConfiguration getConfiguration() {
    return mConfiguration;
  }

  @NonNull
  public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the caller is responsible for adding the returned root to a parent.
    return (LayoutWebViewManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_web_view_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebViewManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutWebViewManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_web_view_manager, null, false, component);
  }

  public static LayoutWebViewManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWebViewManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view previously inflated from layout_web_view_manager instead of creating one; other
    // views fail the cast.
    return (LayoutWebViewManagerBinding)bind(component, view, R.layout.layout_web_view_manager);
  }
}
