/*
 * Implements the web view binding: setConfiguration stores the configuration, sets dirty bit 0x1,
 * notifies listeners and requests a rebind, and invalidateAll sets 0x2. executeBindings snapshots
 * and clears the mask under the lock, reads both clients from the configuration, and installs them
 * on the WebView when either bit is set.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWebViewManagerBindingImpl extends LayoutWebViewManagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Overwritten with 0x2 by invalidateAll in the constructor, so the first pass still installs the
   * clients.
   */
  private long mDirtyFlags = -1L;
  public LayoutWebViewManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private LayoutWebViewManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[0]
        );
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // Only id 198 is accepted; any other id returns false and nothing changes.
      if (198 == variableId) {
        setConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration) variable);
      }
      else {
        variableSet = false;
      }
        return variableSet;
  }

  public void setConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration Configuration) {
    this.mConfiguration = Configuration;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clearing inside the lock means a setConfiguration call during this pass sets a fresh bit and
    // schedules another rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.webkit.WebViewClient configurationWebViewClient = null;
    android.webkit.WebChromeClient configurationWebChromeClient = null;
    co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration configuration = mConfiguration;

    // A null configuration leaves both clients null, and those nulls then replace any clients
    // installed earlier.
    if ((dirtyFlags & 0x3L) != 0) {

                if (configuration != null) {
                    // read configuration.getWebViewClient()
                    configurationWebViewClient = configuration.getWebViewClient();
                    // read configuration.getWebChromeClient()
                    configurationWebChromeClient = configuration.getWebChromeClient();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both clients are set on every pass that has a dirty bit, the chrome client first.
        this.webView.setWebChromeClient(configurationWebChromeClient);
        this.webView.setWebViewClient(configurationWebViewClient);
    }
  }

  /**
   * The configuration is not observed, so changes made inside it reach the WebView only after
   * another setConfiguration or invalidateAll.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
