/*
 * Contract for chat stream sources: on top of the paged loading inherited from the adapter
 * provider, each one supplies a diff for a timestamp and the not-authorized streams, and keeps a
 * filter text and network id.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;

import java.util.List;

import rx.Observable;

public interface IStreamsDataProvider extends IAdapterDataProvider<List<SynergyStream>> {
    Observable<List<SynergyStream>> provideDiffSinceTime(@Nullable Long time);
    Observable<ChatStreamsResponse> provideNotAuthStreams();
    void setFilterText(String text);
    void setQueryNetworkId(@Nullable String groupId);
}
