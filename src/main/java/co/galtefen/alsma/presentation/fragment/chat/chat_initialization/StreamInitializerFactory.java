/*
 * Turns a blue print into the module that installs its board: FOCUSED and STRUCTURED get their own
 * modules, and FLAT or any other type gets the flat one. The two modules nested here only fill the
 * hooks of BaseStreamModule: which adapter, which item decoration, which scroll listeners and
 * whether there is a lift. Both add a ReachTopListListener that receives the adapter as its
 * ILoadMore.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.flat_feed.FlatFeedChatAdapter;
import co.galtefen.alsma.presentation.adapter.chat.flat_feed.FlatFeedItemSpaceDecoration;
import co.galtefen.alsma.presentation.adapter.chat.structured.StructuredChatAdapter;
import co.galtefen.alsma.presentation.adapter.chat.structured.StructuredMessageItemDecorator;
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachTopListListener;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.bumptech.glide.RequestManager;

import java.util.List;

/**
 * Picks the module for a blue print's feed type: focused, structured (threads as a tree) or flat
 * (threads as groups of bubbles).
 */
public class StreamInitializerFactory {

    /**
     * Holds no state; each call below returns a new module, so modules are never shared between
     * boards.
     */
    public StreamInitializerFactory() {
    }

    public IStreamModule provideStreamInitializer(StreamBluePrint bluePrint) {
        // The type cannot be null for a blue print made by its builder, which turns a missing type
        // into FLAT, so the switch does not throw on it.
        switch (bluePrint.getType()) {
            case FOCUSED:
                return new FocusedStreamModule(bluePrint);
            case STRUCTURED:
                return new StructuredStreamModule(bluePrint);
            case FLAT:
            // Feed types with no case of their own fall through to the flat module along with
            // FLAT.
            default:
                return new FlatStreamModule(bluePrint);
        }
    }

    /** Threads shown as a tree, each reply indented under its parent. */
    private static class StructuredStreamModule extends BaseStreamModule {

        StructuredStreamModule(StreamBluePrint bluePrint) {
            super(bluePrint);
        }

        @Override
        protected DiscussionBoardAdapter provideAdapter(DiscussionBoardAdapter.IMessagesEvents listener,
                                                        IDiscussionBoardAdapterDataProvider dataProvider,
                                                        RequestManager requestManager, StreamBluePrint bluePrint,
                                                        IHtmlParser htmlParser) {
            // Only the reply switch of the blue print reaches this adapter; its colours are not
            // passed on.
            return new StructuredChatAdapter(listener, dataProvider, requestManager, htmlParser, bluePrint.isNoReply());
        }

        @Override
        protected void provideItemDecorators(Context context, List<RecyclerView.ItemDecoration> decorations) {
            decorations.add(new StructuredMessageItemDecorator(context));
        }

        @Override
        protected void provideScrollListeners(DiscussionBoardAdapter adapter, List<RecyclerView.OnScrollListener> listeners) {
            // The cast requires the adapter from provideAdapter to implement ILoadMore; an adapter
            // that did not would make this method throw ClassCastException.
            listeners.add(new ReachTopListListener((ILoadMore) adapter));
        }

        @Override
        protected boolean hasLift() {
            return true;
        }
    }

    /** Messages in time order, replies grouped with the message they answer. */
    private static class FlatStreamModule extends BaseStreamModule {

        FlatStreamModule(StreamBluePrint bluePrint) {
            super(bluePrint);
        }

        @Override
        protected DiscussionBoardAdapter provideAdapter(DiscussionBoardAdapter.IMessagesEvents listener,
                                                        IDiscussionBoardAdapterDataProvider dataProvider,
                                                        RequestManager requestManager, StreamBluePrint bluePrint,
                                                        IHtmlParser htmlParser) {
            // Unlike the structured adapter, this one also receives the bubble colour, as an
            // Optional that is empty when the blue print has none.
            return new FlatFeedChatAdapter(dataProvider, htmlParser, listener, requestManager,
                    bluePrint.getBubbleColor(), bluePrint.isNoReply());
        }

        @Override
        protected void provideItemDecorators(Context context, List<RecyclerView.ItemDecoration> decorations) {
            decorations.add(new FlatFeedItemSpaceDecoration(context));
        }

        @Override
        protected void provideScrollListeners(DiscussionBoardAdapter adapter, List<RecyclerView.OnScrollListener> listeners) {
            // The same cast rule applies here: the adapter this module provides has to be an
            // ILoadMore.
            listeners.add(new ReachTopListListener((ILoadMore) adapter));
        }

        @Override
        protected boolean hasLift() {
            return true;
        }
    }
}
