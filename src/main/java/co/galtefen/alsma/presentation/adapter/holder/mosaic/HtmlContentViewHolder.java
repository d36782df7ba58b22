/*
 * Shows an ad card whose body is an HTML string, fetched through the SDK and rendered in a
 * WebView. bind finds the form's HTML_CONTENT field and turns touch scrolling on or off for the
 * ad. When the ad id changes, it calls fetchExploreData, which builds an explore request and
 * handles the response on the main thread. The response fills mDataModel, and bindView then loads
 * the text that matches the current language. Each fetch unsubscribes the previous one, so at most
 * one request per holder is pending. Links in the page are handed to outside apps by scheme unless
 * the ad itself reacts to clicks.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.databinding.ItemAdHtmlContentBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class HtmlContentViewHolder extends BaseViewHolder<SingleItemAdIdea> {
    private final IExplorableRouter mRouter;
    private ItemAdHtmlContentBinding mBinding;
    private TextLocaleFormDataModel mDataModel;
    /**
     * The last bound ad. bind compares its id to skip rebinding the same ad, and the WebViewClient
     * and both click listeners read it at click time.
     */
    private SingleItemAdIdea mItem;
    private FormFieldModel mModel;
    /**
     * The pending explore request, replaced on each fetch.
     */
    private Subscription mSubscription;

    public static HtmlContentViewHolder newInstance(ViewGroup parent, IExplorableRouter router) {
        // The view is not attached here, because the RecyclerView attaches holder views itself.
        final ItemAdHtmlContentBinding binding = ItemAdHtmlContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HtmlContentViewHolder(binding, router);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private HtmlContentViewHolder(ItemAdHtmlContentBinding binding, IExplorableRouter router) {
        super(binding.getRoot());
        mBinding = binding;
        // The client is set once per holder and reads mItem when a link is tapped, so it always
        // follows whichever ad is currently bound.
        mBinding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the ad has a click reaction (type other than REACTION_NONE), every link inside
                // the page is swallowed so the whole card acts as one click target.
                if (mItem != null && mItem.getClickReaction().getReactionType() != IClickable.ClickReaction.REACTION_NONE)
                    return true;

                // A prefix check, so https URLs also match here and open with ACTION_VIEW. tel:
                // opens the dialer and mailto: opens a mail app.
                if (url != null && url.startsWith("http")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (url != null && url.startsWith("tel:")) {
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } else if (url != null && url.startsWith("mailto:")) {
                    final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
                // Any other scheme falls back to the default behaviour, which lets the WebView
                // load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
        // JavaScript is turned on for the fetched HTML.
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mRouter = router;
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        // On the first bind mItem is null. Rebinding an ad with the same id does nothing, so the
        // loaded page and its subscription are kept.
        if (mItem == null || !item.getAdItemId().equals(mItem.getAdItemId())) {
            mItem = item;
            if (item.isOnClickLinkStyle()
                    || item.getPosition() == IAdIdea.Position.INNER_TOP
                    || item.getPosition() == IAdIdea.Position.INNER_BOTTOM) {
                // Consuming only ACTION_MOVE stops the WebView from scrolling on drags, while taps
                // still reach it.
                mBinding.webview.setOnTouchListener((v, event) -> {
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                });
                mBinding.parent.setScrollEnabled(false);
            } else {
                // Holders are recycled, so the touch and scroll settings from an earlier ad must
                // be reset here.
                mBinding.webview.setOnTouchListener(null);
                mBinding.parent.setScrollEnabled(true);
            }
            // The ad's view is cast to FormViewViewType, and the first field of type HTML_CONTENT
            // is taken. If there is none, bind returns after mItem has been updated and no fetch
            // is made.
            final FormFieldModel model = Stream.of(((FormViewViewType) item.getView()).getFields())
                    .filter(m -> m.getTypeName().equals(FormFieldModel.TypeName.HTML_CONTENT))
                    .findFirst().orElse(null);
            if (model == null) return;
            // A new fetch runs for every new ad, because the data depends on the ad's item.
            mModel = model;
            fetchExploreData(item, model);
        }
    }

    private void bindView() {
        // The field's value is a list of strings, one per language.
        final List<StringMultilocaleDataContainer> values = Optional.ofNullable(mDataModel).get().getValue();
        final long id = AlsmSDK.getInstance().getCurrentLanguage().get().getId();
        // Entries with a null langId are skipped, and the first entry whose id equals the current
        // language id wins.
        final Optional<StringMultilocaleDataContainer> localeText = Stream.of(values)
                .filter(container -> container.getLangId() != null && container.getLangId().equals(id))
                .findFirst();
        // If no entry matches the language, the WebView is not reloaded. The API base URL is used
        // as the base, so relative references in the HTML resolve against it.
        if (localeText.isPresent())
            mBinding.webview.loadDataWithBaseURL(AlsmSDK.getInstance().getApi().getBaseUrl(), localeText.get().getValue(), "text/html", "UTF-8", null);
    }

    private void fetchExploreData(SingleItemAdIdea item, FormFieldModel model) {
        ExploreRequest.Builder exploreBuilder = ExploreRequest.newBuilder(item.getView().getSelectorId());
        // The first CacheStyle on the ad, if any, turns on response caching with that style's
        // value.
        CacheStyle style = Stream.of(item.getStyles())
                .filter(s -> s instanceof CacheStyle)
                .map(s -> (CacheStyle) s)
                .findFirst()
                .orElse(null);
        exploreBuilder
                .itemId(item.getItem().getId())
                .setViewId(item.getView().getViewId())
                .setLanguageId(AlsmSDK.getInstance().getCurrentLanguage().get().getId());
        if (style != null)
            exploreBuilder.cacheResponse(true, style.getValue());
        // A single-entry map of data name to type, so the response map carries the data model
        // under that same name.
        Map<String, FormFieldModel.TypeName> models = new HashMap<>();
        models.put(model.getDataName(), model.getTypeName());
        // Unsubscribing the older request keeps a late response for a previous ad from overwriting
        // this one.
        if (mSubscription != null) mSubscription.unsubscribe();
        mSubscription = AlsmSDK.getInstance().exploreWithModelsResponse(exploreBuilder.build(), models)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The entry is cast to the text model, and bindView then reads it from the
                    // field.
                    mDataModel = (TextLocaleFormDataModel) response.getMapItems().get(model.getDataName());
                    bindView();
                }, e -> Timber.e(e, "Error in explore request"));
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        // The root and the WebView get the same handler, each guarded against no ad being bound
        // yet.
        mBinding.getRoot().setOnClickListener(v -> {
            if (mItem != null) listener.onItemClick(mItem);
        });
        mBinding.webview.setOnClickListener(v -> {
            if (mItem != null) listener.onItemClick(mItem);
        });
    }

    /**
     * No activity clicks are handled for this card.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }
}
