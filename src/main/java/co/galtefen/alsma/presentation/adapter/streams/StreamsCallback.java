/*
 * Diff callback for stream list holders; the universal base class holds both lists, and content
 * equality is left to each holder's compareWith.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import androidx.annotation.NonNull;

import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;

import java.util.List;

class StreamsCallback extends UniversalAdapterDiffUtilCallback<IStreamsListDataHolder> {
    StreamsCallback(@NonNull List<IStreamsListDataHolder> oldData,
                    @NonNull List<IStreamsListDataHolder> newData) {
        super(oldData, newData);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IStreamsListDataHolder o = mOldList.get(oldItemPosition);
        IStreamsListDataHolder n = mNewList.get(newItemPosition);
        // For StreamItemData this compares the wrapped streams with equals, so a row counts as
        // changed when the old and new streams are not equal.
        return o.compareWith(n);
    }
}
