/*
 * Turns streams into list holders in the same order and skips those whose status is NOT_AUTH.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.adapter.ITransformer;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData;

import com.annimon.stream.Stream;

import java.util.List;

public class StreamListDataTransformer implements ITransformer<List<SynergyStream>, List<IStreamsListDataHolder>> {
    @Override
    public void transform(@NonNull List<SynergyStream> from, @NonNull List<IStreamsListDataHolder> to) {
        // Appends to the given list without clearing it. For example, three streams with one
        // NOT_AUTH add two StreamItemData entries.
        Stream.of(from)
                .filter(t -> t.getNotAuthStatus() != SynergyStream.NotAuthStatus.NOT_AUTH)
                .map(StreamItemData::new)
                .forEach(to::add);
    }
}
