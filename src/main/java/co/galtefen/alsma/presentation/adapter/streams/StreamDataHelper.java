/*
 * Adapts raw stream pages to list holders for the list callback. The two-argument onData runs the
 * transformer into a new list and forwards it with the caller's renew flag. The one-argument
 * onData forwards holders that are already built.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class StreamDataHelper implements ILoadDelegateCallback<List<SynergyStream>> {
    private final StreamListDataTransformer mTransformer;
    private final ILoadDelegateCallback<List<IStreamsListDataHolder>> mCallback;

    StreamDataHelper(@NonNull StreamListDataTransformer transformer,
                     @NonNull ILoadDelegateCallback<List<IStreamsListDataHolder>> callback) {
        this.mTransformer = transformer;
        this.mCallback = callback;
    }

    @Override
    public void onData(List<SynergyStream> data, boolean renew) {
        // Sized to the input, but the transformer can drop items, so the result may be shorter
        // than the data.
        List<IStreamsListDataHolder> result = new ArrayList<>(data.size());
        mTransformer.transform(data, result);
        mCallback.onData(result, renew);
    }

    /**
     * Used for the header item from the not-authorized request; renew is always false here.
     */
    public void onData(List<IStreamsListDataHolder> data) {
        mCallback.onData(data, false);
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; the wrapped callback's onError is never called.
        Timber.e(t);
    }
}
