/*
 * Configures a focused chat stream on top of BaseStreamModule. It supplies a FocusedChatAdapter,
 * adds one focused message decorator and registers a listener that reacts when the list reaches
 * its top. It reports a lift and asks for re-initialisation for every feed type other than
 * FOCUSED.
 */
package co.galtefen.alsma.presentation.fragment.chat.chat_initialization

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.SynergyStream
import co.galtefen.alsma.presentation.adapter.ILoadMore
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.chat.focused.FocusedChatAdapter
import co.galtefen.alsma.presentation.adapter.chat.focused.FocusedMessageItemDecorator
import co.galtefen.alsma.presentation.adapter.scroll_listener.ReachTopListListener
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser

import com.bumptech.glide.RequestManager

class FocusedStreamModule(
        bluePrint: StreamBluePrint
) : BaseStreamModule(bluePrint) {
    /**
     * Every argument except the blueprint goes straight to the adapter; from the blueprint only
     * isNoReply is passed on.
     */
    override fun provideAdapter(listener: DiscussionBoardAdapter.IMessagesEvents,
                                dataProvider: IDiscussionBoardAdapterDataProvider,
                                requestManager: RequestManager,
                                bluePrint: StreamBluePrint,
                                htmlParser: IHtmlParser): DiscussionBoardAdapter
            = FocusedChatAdapter(listener, dataProvider, requestManager, htmlParser, bluePrint.isNoReply)

    override fun provideItemDecorators(context: Context, decorations: MutableList<RecyclerView.ItemDecoration>) {
        decorations.add(FocusedMessageItemDecorator(context))
    }

    override fun provideScrollListeners(adapter: DiscussionBoardAdapter, listeners: MutableList<RecyclerView.OnScrollListener>) {
        // The adapter passed in must implement ILoadMore, otherwise the cast throws
        // ClassCastException.
        listeners.add(ReachTopListListener(adapter as ILoadMore))
    }

    override fun hasLift(): Boolean = true

    /**
     * For example, a FOCUSED feed returns false and keeps this module, while any other feed type
     * returns true.
     */
    override fun needReInit(feedType: SynergyStream.StreamFeedType): Boolean = feedType != SynergyStream.StreamFeedType.FOCUSED
}
