/*
 * Form field that shows HTML content for the current language in a WebView and also lets the user
 * edit it as text. The data-set listener registered in the constructor finds the entry whose
 * language id matches the current one and loads it into both the WebView and the edit text.
 * getView builds the layout lazily on its first call and sends http, tel and mailto links to
 * outside activities. getSubmitData first runs onSaveData, which merges the edited text into
 * mSavedData under the current language id. clear starts a fresh model.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.FormViewHtmlContentBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;

public class HtmlFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, FormView.MultiLanguageView {
    private FormViewHtmlContentBinding mBinding;
    /**
     * Collects the edited values with one container per language id, and keeps them across
     * language changes until clear is called.
     */
    private TextLocaleFormDataModel mSavedData = new TextLocaleFormDataModel();

    public HtmlFormView(FormEntity entity) {
        super(entity);

        // The listener ignores its argument and reads the current data through getData.
        entity.setOnDataSetListener(m -> {
            Optional<TextLocaleFormDataModel> dataModel = Optional.ofNullable(getData());
            if (dataModel.isPresent()) {
                // Takes the first entry whose langId equals the current language id. If no
                // language is set, the comparison is made against null and matches no entry.
                final Optional<StringMultilocaleDataContainer> data = Stream.of(dataModel.get().getValue())
                        .filter(d -> d.getLangId() != null && d.getLangId().equals(getCurrentLanguageId().orElse(null)))
                        .findFirst();
                // If the binding has not been inflated yet, the data is not shown at this point.
                if (data.isPresent() && mBinding != null) {
                    // The API base URL is passed as the base so relative links and resources in
                    // the HTML resolve against it.
                    mBinding.webview.loadDataWithBaseURL(AlsmSDK.getInstance().getApi().getBaseUrl(), data.get().getValue(),
                            "text/html", "UTF-8", null);
                    mBinding.editText.setText(data.get().getValue());
                }
            }
        });
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Passes the state to the binding so the layout can switch between display and editing.
        mBinding.setViewState(state);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View getView(ViewGroup root) {
        // Inflated only once, so later calls return the same root and ignore the root argument.
        if (mBinding == null) {
            mBinding = FormViewHtmlContentBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
            mBinding.webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // The http prefix also covers https, so both open in an external viewer.
                    if(url != null && url.startsWith("http")) {
                        view.getContext()
                                .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else if (url != null && url.startsWith("tel:")) {
                        view.getContext()
                                .startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                        return true;
                    } else if (url != null && url.startsWith("mailto:")) {
                        view.getContext()
                                .startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                        return true;
                    } else {
                        // Other URLs fall through to the default client, which lets the WebView
                        // load them itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
            mBinding.webview.getSettings().setJavaScriptEnabled(true);
            mBinding.setName(getModel().getName());
        }
        return mBinding.getRoot();
    }

    @Override
    public TextLocaleFormDataModel getSubmitData() {
        // Saves the text first so the returned model includes unsaved edits for the current
        // language.
        onSaveData();
        return mSavedData;
    }

    @Override
    public void clear() {
        // A new instance drops the edits saved for every language.
        mSavedData = new TextLocaleFormDataModel();
    }

    @Override
    public void onSaveData() {
        // Does nothing when no language is selected.
        getCurrentLanguageId().ifPresent(id -> {
            if (mSavedData.getValue() == null) {
                mSavedData.setValue(new ArrayList<>());
            }
            final Optional<StringMultilocaleDataContainer> data = Stream.of(mSavedData.getValue())
                    .filter(d -> d.getLangId() != null && d.getLangId().equals(id))
                    .findFirst();
            // Keeps one entry per language id. For example, saving twice under id 2 updates the
            // same entry, while a first save under id 3 appends a new one.
            if (data.isPresent()) {
                data.get().setValue(mBinding.editText.text());
            } else {
                mSavedData.getValue().add(new StringMultilocaleDataContainer(id, mBinding.editText.text()));
            }
        });
    }

    @Override
    @Nullable
    protected TextLocaleFormDataModel getData() {
        // The entity's data must be a TextLocaleFormDataModel or null, because any other type
        // throws a ClassCastException here.
        return (TextLocaleFormDataModel) super.getData();
    }
}
