package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;

import com.bumptech.glide.RequestManager;

/**
 * Sets up a screen's list as a discussion board of one feed type, and takes it down again.
 */
public interface IStreamModule {

    /** Puts the board's adapter, decorations and scroll handling on the view's list. */
    void installRecyclerView(IStreamView view, DiscussionBoardAdapter.IMessagesEvents listener,
                             IDiscussionBoardAdapterDataProvider dataProvider, RequestManager requestManager);

    /** Takes off what installRecyclerView put on the view, but the adapter (the next install replaces it). */
    void clearAll(IStreamView view);

    /** Whether a stream of this feed type needs another module. */
    boolean needReInit(SynergyStream.StreamFeedType feedType);

    /** Scrolls back to where the saved state was. */
    void restoreState(@Nullable StreamViewState state, IStreamView view);

    /** Where the list is now, for restoreState. */
    StreamViewState saveState();
}
