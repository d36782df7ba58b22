/*
 * Shows a dropdown of suggestions under a typable form field while the user types. Each call
 * cancels the pending search, waits 200 ms, fetches the view info for the field's selection view,
 * sends an explore request with the typed text, and on the main thread fills an adapter and shows
 * or refreshes a ListPopupWindow. The adapter and popup are created on the first non-empty result
 * and reused until reset(), which drops both and cancels the tracked searches. Picking a row hands
 * the item to the registered listener and closes the popup. getLocalizedValue runs the same lookup
 * and request chain without the delay or any UI.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.form.style.CacheStyle;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.AutocompleteAdapter;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class AutocompleteHelper {

    /**
     * Handle to the latest delayed search; unsubscribing it cancels a search that has not
     * delivered yet.
     */
    private Subscription mSearchDelaySubscription;
    /**
     * Collects every search started since the last reset so reset() can cancel them all at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private LocationFormView.OnSelectItemListener mOnSelectItemListener;

    private ListPopupWindow mListPopupWindow;
    private AutocompleteAdapter mAutocompleteAdapter;

    /**
     * Kept here so an adapter created later still gets the language set earlier.
     */
    private Long mCurrentLang;

    /**
     * Dismissing a visible popup before dropping the reference keeps it from staying on screen
     * with nothing able to close it. Nulling both objects makes the next result rebuild them.
     * clear() cancels the pending searches but leaves the composite usable for later ones.
     */
    public void reset() {
        mAutocompleteAdapter = null;

        if (mListPopupWindow != null && mListPopupWindow.isShowing()) {
            mListPopupWindow.dismiss();
        }

        mListPopupWindow = null;
        mCompositeSubscription.clear();
    }

    /**
     * An existing adapter is updated at once; otherwise the value is applied when
     * invokeAutocomplete creates the adapter.
     */
    public void setCurrentLang(Long langId) {
        mCurrentLang = langId;
        if (mAutocompleteAdapter != null) {
            mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    public AutocompleteHelper setOnSelectItemListener(LocationFormView.OnSelectItemListener onSelectItemListener) {
        mOnSelectItemListener = onSelectItemListener;
        return this;
    }

    /**
     * Called for each text change; context is passed unchanged into the explore request.
     */
    public void invokeAutocomplete(String input, FormView formView, JsonObject context) {
        // Only the newest input may produce results: typing "a" then "ab" within 200 ms cancels
        // the "a" search before its timer fires.
        if (mSearchDelaySubscription != null) {
            mSearchDelaySubscription.unsubscribe();
        }

        // If the text matches the results already shown, no new request is made. The earlier
        // search is still cancelled above.
        if (mAutocompleteAdapter != null && input.equals(mAutocompleteAdapter.getSearchString())) {
            return;
        }

        // Empty input closes an existing popup without a request. Before any popup exists, empty
        // input falls through and still schedules a search.
        if (TextUtils.isEmpty(input) && mListPopupWindow != null) {
            mListPopupWindow.dismiss();
            return;
        }

        // Rebinds the click behavior on a reused popup, the same way initPopup sets it.
        if (mListPopupWindow != null) {
            mListPopupWindow.setOnItemClickListener(
                    (parent, view, position, id) -> {
                        AutocompleteListItem autocompleteListItem = mAutocompleteAdapter.getItem(position);

                        if (mOnSelectItemListener != null) {
                            mOnSelectItemListener.onSelect(autocompleteListItem);
                        }
                        mListPopupWindow.dismiss();
                    }
            );
        }

        // schedule autocomplete request
        mSearchDelaySubscription = Observable.timer(200L, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                .flatMap(aLong -> AlsmSDK.getInstance().getViewInfoById(formView.getModel().getSelectionViewId()))
                .map(keyValueModel -> getExploreRequest(input, keyValueModel, context))
                .flatMap(request -> AlsmSDK.getInstance().explore(request, ListExploreResponse.class).toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseExploreResponse -> {
                    // The response is checked before the cast; any other type is ignored.
                    if (baseExploreResponse instanceof ListExploreResponse) {
                        ListExploreResponse listExploreResponse = (ListExploreResponse) baseExploreResponse;
                        // An empty result returns early, so the suggestions already shown stay as
                        // they are.
                        if (listExploreResponse.exploreItemList == null || listExploreResponse.exploreItemList.isEmpty()) {
                            return;
                        }

                        // The adapter is created on the first non-empty response and gets the
                        // stored language straight away.
                        if (mAutocompleteAdapter == null) {
                            mAutocompleteAdapter = new AutocompleteAdapter();
                            mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
                        }

                        // A null item list becomes an empty list. Items whose fields are null are
                        // dropped.
                        List<AutocompleteListItem> autocompleteListItems = listExploreResponse.getItems() == null
                                ? Collections.emptyList()
                                : Stream.of(listExploreResponse.getItems())
                                .filter(item -> item.getFields() != null)
                                .collect(ArrayList::new, List::add);

                        mAutocompleteAdapter.setItems(autocompleteListItems);
                        // The search string stored here is what the equality check at the top
                        // compares against.
                        mAutocompleteAdapter.setSearchString(input);
                        mAutocompleteAdapter.setRequiredDataName(formView.getModel().getDataName());

                        // A new popup is only built for a TypablePickerTextFormView, because that
                        // view supplies the anchor. Otherwise the existing popup is shown again if
                        // it was dismissed, and the adapter is told about the new items.
                        if (mListPopupWindow == null && formView instanceof TypablePickerTextFormView) {
                            TypablePickerTextFormView view = (TypablePickerTextFormView) formView;
                            initPopup(AbsContext.getInstance().getContext(), view.getAnchorForAutocomplete());
                            mListPopupWindow.show();
                        } else {
                            if (!mListPopupWindow.isShowing()) {
                                mListPopupWindow.show();
                            }
                            mAutocompleteAdapter.notifyDataSetChanged();
                        }
                    }
                }, throwable -> Timber.e(throwable, "Error display autocomplete results"));

        // Tracked so reset() can cancel it together with the others.
        mCompositeSubscription.add(mSearchDelaySubscription);
    }

    /**
     * The escaped title is wrapped as "{%" + title + "%}" and sent as the autocomplete value.
     * There is no delay or adapter work here, and errors reach the caller's subscriber. Results
     * are delivered on the main thread.
     */
    public Observable<ListExploreResponse> getLocalizedValue(String escapedTitle, FormView formView, JsonObject context) {
        return AlsmSDK.getInstance().getViewInfoById((formView.getModel().getSelectionViewId()))
                .map(keyValueModel -> getExploreRequest("{%" + escapedTitle + "%}", keyValueModel, context))
                .flatMap(request -> AlsmSDK.getInstance().explore(request, ListExploreResponse.class).toObservable())
                .map(response -> (ListExploreResponse) response)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Must run after the adapter exists, because the adapter is attached here. Content width and
     * height come from dimension resources, and rows are anchored to the given view.
     */
    private void initPopup(Context context, View anchor) {
        mListPopupWindow = new ListPopupWindow(context, null);
        mListPopupWindow.setAdapter(mAutocompleteAdapter);
        mListPopupWindow.setAnchorView(anchor);
        mListPopupWindow.setBackgroundDrawable(
                context.getResources().getDrawable(android.R.drawable.dialog_holo_light_frame));
        int width = context.getResources().getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_height);
        mListPopupWindow.setContentWidth(width);
        mListPopupWindow.setHeight(height);
        mListPopupWindow.setOnItemClickListener(
                (parent, view, position, id) -> {
                    AutocompleteListItem autocompleteListItem = mAutocompleteAdapter.getItem(position);

                    if (mOnSelectItemListener != null) {
                        mOnSelectItemListener.onSelect(autocompleteListItem);
                    }
                    mListPopupWindow.dismiss();
                }
        );
    }

    /**
     * The first CacheStyle among the view's styles turns on response caching with its value;
     * without one, no caching is requested. The selector id comes from the same view info.
     */
    private ExploreRequest getExploreRequest(final String query,
                                             final IViewType<?> keyValueModel,
                                             final JsonObject context) {
        final CacheStyle cacheStyle = Stream.of(keyValueModel.getStyles())
                .filter(style -> style instanceof CacheStyle)
                .findFirst()
                .map(style -> (CacheStyle) style)
                .orElse(null);
        final ExploreRequest.Builder builder = ExploreRequest.newBuilder()
                .setContext(context)
                .autocompleteValue(query)
                .setSelectorId(keyValueModel.getSelectorId());
        if (cacheStyle != null) {
            builder.cacheResponse(true, cacheStyle.getValue());
        }
        return builder.build();
    }

}
