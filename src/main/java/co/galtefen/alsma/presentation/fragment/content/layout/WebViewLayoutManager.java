/*
 * Hosts a WebView in the toolbar layout's content area. The URL can be set before or after
 * initView: applyUrl loads it only once both the binding and the URL exist, so whichever of setUrl
 * or initView comes last starts the load. The configuration with the chrome and web view clients
 * has to be set before initView, where it is bound once. onPaused and onResumed pass the lifecycle
 * to the WebView, and goBack lets the caller consume back navigation.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import co.galtefen.databinding.LayoutWebViewManagerBinding;

public class WebViewLayoutManager extends ToolbarLayoutManager {
    private LayoutWebViewManagerBinding mBinding;
    private WebViewLayoutConfiguration mConfiguration;
    private String mUrl;

    public WebViewLayoutManager() {
    }

    public void setConfiguration(WebViewLayoutConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void setUrl(String url) {
        mUrl = url;
        applyUrl();
    }

    public boolean goBack() {
        // Returns true only when the WebView had history and went back, so the caller can fall
        // back to its own back handling otherwise.
        if (mBinding != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // Repeated initView calls keep the existing WebView and its history instead of inflating a
        // new one.
        if (mBinding == null) {
            ViewGroup parentForInflate = getContentViewGroup();
            mBinding = LayoutWebViewManagerBinding.inflate(LayoutInflater.from(context), parentForInflate, false);
            prepareLayoutParamsForParent(parentForInflate, mBinding.getRoot());
            parentForInflate.addView(mBinding.getRoot());
            mBinding.webView.getSettings().setJavaScriptEnabled(true);
            mBinding.setConfiguration(mConfiguration);
            // Applies what the layout binds from the configuration right away, before applyUrl
            // starts loading.
            mBinding.executePendingBindings();
            applyUrl();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        // WebView.pauseTimers pauses timers for every WebView in the process, not only this one;
        // super runs first here and last on resume, mirroring the order.
        mBinding.webView.onPause();
        mBinding.webView.pauseTimers();
    }

    @Override
    public void onResumed() {
        mBinding.webView.onResume();
        mBinding.webView.resumeTimers();
        super.onResumed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void applyUrl() {
        if (mBinding != null && mUrl != null) {
            mBinding.webView.loadUrl(mUrl);
        }
    }

    /**
     * Holds the clients handed to the WebView through the layout binding.
     */
    public static class WebViewLayoutConfiguration {
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        public WebViewLayoutConfiguration(WebChromeClient webChromeClient, WebViewClient webViewClient) {
            this.webChromeClient = webChromeClient;
            this.webViewClient = webViewClient;
        }

        public WebChromeClient getWebChromeClient() {
            return webChromeClient;
        }

        public WebViewClient getWebViewClient() {
            return webViewClient;
        }
    }
}
