/*
 * Stream source that serves only paged lists. Each page request uses the stored filter text and
 * network id, a page size of 50, and a true fourth argument, the same flag StreamDataProvider sets
 * for its not-authorized request. Pages are read from the cache with a network fallback and
 * reported to the callbacks on subscribe and unsubscribe. The diff and not-authorized calls return
 * empty observables, so the load delegate never adds a header with this provider.
 */
package co.galtefen.alsma.presentation.adapter.streams.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.data_providers.datastrategy.DataStrategy;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.adapter.streams.IStreamsDataProvider;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NewContactsStreamsDataProvider implements IStreamsDataProvider {
    private final IChatDataProvider mDataProvider;
    private final ErrorHandler mErrorHandler;
    private final IStreamDataProviderCallbacks mCallbacks;
    /**
     * Both fields are read when a request is built, so changes apply to the next page load and not
     * to requests already made.
     */
    private String mFilterText;
    private String mQueryNetworkId;


    public NewContactsStreamsDataProvider(@NonNull IChatDataProvider chatDataProvider,
                                          @NonNull ErrorHandler errorHandler,
                                          @NonNull IStreamDataProviderCallbacks callback) {
        this.mDataProvider = chatDataProvider;
        this.mErrorHandler = errorHandler;
        this.mCallbacks = callback;
    }

    @Override
    public void setFilterText(String filterText) {
        this.mFilterText = filterText;
    }

    @Override
    public Observable<List<SynergyStream>> provideDiffSinceTime(@Nullable Long stamp) {
        // Completes at once with no items, so callers get no diff from this provider.
        return Observable.empty();
    }

    @Override
    public Observable<List<SynergyStream>> getDataProvider(int page) {
        // A new request is built for each call with the current filter and network id; 50 per page
        // matches the load delegate's hasMore threshold.
        GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(mFilterText,
                null, 50, true, null, mQueryNetworkId);

        return this.mDataProvider.getChatGroups(request, page, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCallbacks::onStartDataLoad)
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .doOnUnsubscribe(mCallbacks::onDataLoaded)
                .map(response -> response.streams);
    }

    @Override
    public void setQueryNetworkId(@Nullable String networkId) {
        this.mQueryNetworkId = networkId;
    }

    @Override
    public Observable<ChatStreamsResponse> provideNotAuthStreams() {
        // Completes empty, so the delegate's header request delivers nothing and this provider
        // never raises onNewContacts.
        return Observable.empty();
    }
}
