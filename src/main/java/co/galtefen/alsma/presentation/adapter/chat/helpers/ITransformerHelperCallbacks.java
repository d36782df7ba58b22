package co.galtefen.alsma.presentation.adapter.chat.helpers;

import java.util.List;

/**
 * What the message-to-tree transformation asks of the adapter it fills: T is the message type and
 * Tree the node type it builds.
 */
public interface ITransformerHelperCallbacks<T, Tree> {

    /** The messages shown now. */
    List<T> getMessages();

    /** Whether the message is among those the adapter has placed (by id or guid). */
    boolean hasParentAvailable(T message);

    /** A new first load starts: whatever the adapter holds is to be replaced. */
    void prepareFirstLoad();

    /** Nodes whose parent is shown (or that have none), to be put under it. */
    void onAddedWithParent(List<Tree> trees);

    /** Nodes whose parent is not loaded yet. */
    void onAddedParentless(List<Tree> trees);

    /** The batch is in; the adapter shows the result. */
    void onReady(boolean updateView);
}
