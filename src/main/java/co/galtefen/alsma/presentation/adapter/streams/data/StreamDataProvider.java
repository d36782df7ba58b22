/*
 * Main stream source for the list. It builds three requests: paged requests of 50 filtered by text
 * and network id, a network-only diff request carrying a timestamp, and a not-authorized request
 * that also raises onNewContacts when it returns streams. The setters store the filter text and
 * network id, and each request reads them when it is built. The paged and not-authorized requests
 * report start and end to the callbacks. All three apply the same error policy, with TRY_AGAIN for
 * network errors and SHOW_MESSAGE for API errors.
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
import co.galtefen.alsma.utils.CollectionsUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StreamDataProvider implements IStreamsDataProvider {
    private final IChatDataProvider mDataProvider;
    private final ErrorHandler mErrorHandler;
    private final IStreamDataProviderCallbacks mCallbacks;
    private String mFilterText;
    /**
     * The network id goes into every request, including the diff, while the filter text does not.
     */
    private String mQueryNetowrkId;


    public StreamDataProvider(@NonNull IChatDataProvider dataProvider,
                              @NonNull ErrorHandler errorHandler,
                              @NonNull IStreamDataProviderCallbacks callback) {
        mDataProvider = dataProvider;
        mErrorHandler = errorHandler;
        mCallbacks = callback;
    }

    @Override
    public void setFilterText(String filterText) {
        this.mFilterText = filterText;
    }

    @Override
    public void setQueryNetworkId(@Nullable String networkId) {
        this.mQueryNetowrkId = networkId;
    }

    @Override
    public Observable<List<SynergyStream>> provideDiffSinceTime(@Nullable Long stamp) {
        // The diff drops the filter text and sends a size of 0 with the stamp; a null stamp is
        // passed through as it is.
        GetSynergyStreamsRequest diffRequest = new GetSynergyStreamsRequest(null,
                null, 0, null, stamp, mQueryNetowrkId);

        // No page, the network only, and no start or end hooks, so a diff never fires the loading
        // callbacks.
        return mDataProvider.getChatGroups(diffRequest, null, DataStrategy.NETWORK_ONLY)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .map(l -> l.streams).first();
    }

    @Override
    public Observable<List<SynergyStream>> getDataProvider(int page) {
        // The fourth argument is null here and true in the not-authorized request; that flag is
        // what separates the two lists.
        GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(mFilterText,
                null, 50, null, null, mQueryNetowrkId);

        return this.mDataProvider.getChatGroups(request, page, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCallbacks::onStartDataLoad)
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .doOnUnsubscribe(mCallbacks::onDataLoaded)
                .map(l -> l.streams);
    }

    @Override
    public Observable<ChatStreamsResponse> provideNotAuthStreams() {
        // Passes null for both size and page, unlike the paged request's 50 and page number.
        GetSynergyStreamsRequest request = new GetSynergyStreamsRequest(mFilterText,
                null, null, true, null, mQueryNetowrkId);

        return this.mDataProvider.getChatGroups(request, null, DataStrategy.CACHE_WITH_NETWORK_FALLBACK)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCallbacks::onStartDataLoad)
                .doOnUnsubscribe(mCallbacks::onDataLoaded)
                .doOnNext((resp) -> {
                    if (CollectionsUtil.isNotEmpty(resp.streams)) {
                        mCallbacks.onNewContacts();
                    }

                })
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy());
    }
}
