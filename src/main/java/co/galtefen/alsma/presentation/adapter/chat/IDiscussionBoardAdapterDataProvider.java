package co.galtefen.alsma.presentation.adapter.chat;

import co.galtefen.alsma.data.data_providers.Dummy;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Single;

/**
 * Where a discussion board's adapter gets its messages: pages (from 1), a reload, the messages of a
 * gap in the feed, and the unread ones.
 */
public interface IDiscussionBoardAdapterDataProvider extends IAdapterDataProvider<List<SynergyChatMessage>> {

    /**
     * Messages newer than lastMessage (all of the first page when it is null).
     *
     * @param networkOnly whether to skip the cache
     */
    Observable<List<SynergyChatMessage>> getForceReloadData(boolean networkOnly, SynergyChatMessage lastMessage);

    /** The unread messages furthest back, leaving out the ids already shown. */
    Single<List<SynergyChatMessage>> getFurthermostUnreadMessage(Set<String> idsToFill);

    /** Marks every message of the stream read. */
    Single<Dummy> cancelAllUnreadMessages();

    /** Newer versions of the stream as they arrive. */
    Observable<SynergyStream> streamUpdates();

    SynergyStream getSynergyStream();

    /** The messages next to message in the given direction, to fill a gap in the feed. */
    Single<List<SynergyChatMessage>> fillDataHoleAtIndex(SynergyChatMessage message, StreamLoadDirection direction);
}
