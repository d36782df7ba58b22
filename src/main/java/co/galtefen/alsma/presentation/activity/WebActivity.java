/*
 * Shows a chat attachment in an in-app WebView, under a toolbar with back and open-in-browser
 * actions. The attachment arrives as an intent extra. Its relative file URL is resolved to a full
 * URL through the SDK's file URL provider, and that URL is loaded. A download started for that
 * same URL asks for storage permission and hands the file to FilesInteractor. A main-frame load
 * error or an SSL error opens the URL in an external browser and closes this screen.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.model.WebActivityToolbarModel;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity implements WebActivityToolbarModel.WebActivityToolbarModelCallback {
    private static final String ATTACHMENT_KEY = "CHAT_ATTACHMENT";

    @Extra(ATTACHMENT_KEY)
    AlsmChatAttachment mAttachment;

    @ViewById(R.id.webToolbarHolder)
    ToolbarHolder mToolbarHolder;

    @ViewById(R.id.web_view)
    WebView mWebView;

    /**
     * Starts the annotated subclass WebActivity_, which injects the extra and the views before
     * init runs.
     */
    public static void showAttachment(@NonNull final Context context,
                                      @NonNull final AlsmChatAttachment attachment){
        final Intent intent = new Intent(context, WebActivity_.class);
        intent.putExtra(ATTACHMENT_KEY, attachment);
        context.startActivity(intent);
    }

    @AfterViews
    void init(){
        // mAttachment must be non-null here; the subclass injects it before the views are bound.
        final WebActivityToolbarModel toolbarModel = new WebActivityToolbarModel(mAttachment.getFileName());
        toolbarModel.setCallBack(this);
        ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
        toolbarHandler.installToolbarHolder(mToolbarHolder);
        toolbarHandler.setToolbarModel(toolbarModel);
        if(toolbarHandler.hasToolbarHolder()){
            toolbarHandler.updateToolbar(null);
        }
        // Fetched here so the download listener below can capture it.
        final FilesInteractor filesInteractor = getScreenComponent().getFilesInteractor();
        BindingAdapters.setBackgroundColorCR(mToolbarHolder, CR.colorPrimary);
        mWebView.loadUrl(getUrlFromAttachment());
        final WebActivity activity = this;
        // Only a download of the attachment's own URL is acted on; other downloads started from
        // the page are ignored. Refusing the permission does nothing, and the download is
        // subscribed without any handlers.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if(url.equals(activity.getUrlFromAttachment())) {
                Nammu.askForPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        filesInteractor.downloadFile(url, null, activity.mAttachment.getFileName(), false).subscribe();
                    }

                    @Override
                    public void permissionRefused() {

                    }
                });
            }
        });

        // JavaScript is on, and pinch zoom works without the on-screen zoom buttons.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                onExternalBrowserButtonClick();
                finish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors from sub-resources such as images are ignored; only a failed main
                // document triggers the fallback.
                if (!request.isForMainFrame()) {
                    return;
                }
                onExternalBrowserButtonClick();
                finish();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Timber.e(description);
                onExternalBrowserButtonClick();
                finish();
            }
        });
    }

    /**
     * Removes the first slash before resolving. For example, "/files/doc.pdf" becomes
     * "files/doc.pdf", and the provider builds the full URL from that.
     */
    private String getUrlFromAttachment(){
        return App.getApplication(this)
                .getAppComponent()
                .getAlsmSdk()
                .getFileUrlProvider()
                .provideFileUrlWithRelativeUrl(mAttachment
                                                       .getFileUrl()
                                                       .replaceFirst("/","")
                );
    }


    @Override
    public void onBackClick() {
       finish();
    }

    @Override
    public void onExternalBrowserButtonClick() {
        String url = getUrlFromAttachment();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    @Override
    public int getFragmentContainerId() {
        // Fragments go into the window's root content view.
        return android.R.id.content;
    }
}
