/*
 * Turns a DiscussionBoardAdapter into a RecyclerView adapter with headers and footers, and offers
 * its chat board operations through IDiscussionBoard. Most board calls go straight to the inner
 * adapter. The inner adapter's diff results come back through the callback set in init, which
 * shifts each position with realViewPosition before notifying. A loading header can be shown and
 * hidden, and change notifications go, in data positions, to an optional listener.
 */
package co.galtefen.alsma.presentation.adapter.chat

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.adapter.HeaderFooterAdapterWrapper
import co.galtefen.alsma.presentation.adapter.WrapperAdapterDiffUpdateCallback
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder
import co.galtefen.alsma.presentation.adapter.chat.helpers.InnerAdapterChangesObserver
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.HeaderMoreViewHolder

class DiscussionBoardAdapterWrapper(val discussionBoardAdapter: DiscussionBoardAdapter): HeaderFooterAdapterWrapper<DiscussionBoardMessageViewHolder>(discussionBoardAdapter), IDiscussionBoard {

    /**
     * Created lazily in startLoad and cleared by stopLoad, so it is non-null exactly while the
     * loading header has been added here.
     */
    private var moreViewHolder: HeaderMoreViewHolder? = null

    /**
     * Wraps the listener given to setAdapterChangesListener; while null, change callbacks are not
     * passed on.
     */
    private var mAdapterChangesListener: InnerAdapterChangesObserver? = null

    init {
        with(discussionBoardAdapter) {
            // The inner adapter reports diff updates at its own positions. Each override maps them
            // through realViewPosition, so the notify calls address this wrapper's rows; counts
            // and payloads pass unchanged.
            setDiffUpdateCallback(object: WrapperAdapterDiffUpdateCallback(this@DiscussionBoardAdapterWrapper) {
                override fun onChanged(position: Int, count: Int, payload: Any?) {
                    this@DiscussionBoardAdapterWrapper.notifyItemRangeChanged(this@DiscussionBoardAdapterWrapper.realViewPosition(position), count, payload)
                }

                override fun onMoved(fromPosition: Int, toPosition: Int) {
                    this@DiscussionBoardAdapterWrapper.notifyItemMoved(this@DiscussionBoardAdapterWrapper.realViewPosition(fromPosition), this@DiscussionBoardAdapterWrapper.realViewPosition(toPosition))
                }

                override fun onInserted(position: Int, count: Int) {
                    this@DiscussionBoardAdapterWrapper.notifyItemRangeInserted(this@DiscussionBoardAdapterWrapper.realViewPosition(position), count)
                }

                override fun onRemoved(position: Int, count: Int) {
                    this@DiscussionBoardAdapterWrapper.notifyItemRangeRemoved(this@DiscussionBoardAdapterWrapper.realViewPosition(position), count)
                }
            })
        }
    }

    /**
     * The holder is built from the given RecyclerView only on first use; later calls reuse it
     * until stopLoad and ignore the argument.
     */
    fun startLoad(recyclerView: RecyclerView) {
        if (moreViewHolder == null) {
            moreViewHolder = HeaderMoreViewHolder.newInstance(recyclerView)
        }
        // Removing before adding keeps the holder registered once when startLoad runs repeatedly.
        removeHeader(moreViewHolder!!)
        addHeader(moreViewHolder!!)
    }

    /**
     * Does nothing when no loading header is shown; otherwise it drops the holder, so the next
     * startLoad builds a new one.
     */
    fun stopLoad() {
        if (moreViewHolder != null) {
            removeHeader(moreViewHolder!!)
            moreViewHolder = null
        }
    }

    fun setIsNoReply(isNoReply: Boolean) {
        discussionBoardAdapter.setNoReply(isNoReply)
        // itemCount is the wrapper's count, so the refresh also covers header and footer rows; an
        // empty list sends no notification.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun addAll(messageList: List<SynergyChatMessage>) {
        discussionBoardAdapter.addAll(messageList)
    }

    override fun add(message: SynergyChatMessage) {
        discussionBoardAdapter.add(message)
    }

    override fun updateItems(chatMessages: List<SynergyChatMessage>) {
        discussionBoardAdapter.updateItems(chatMessages)
    }

    override fun updateMessage(editMessage: SynergyChatMessage, withUpdateDispatch: Boolean) {
        discussionBoardAdapter.updateMessage(editMessage, withUpdateDispatch)
    }

    override  fun addFromSocket(message: SynergyChatMessage) {
        discussionBoardAdapter.addFromSocket(message)
    }

    override  fun removeMessage(message: SynergyChatMessage) {
        discussionBoardAdapter.removeMessage(message)
    }

    override fun reloadAll(withLastTime: Boolean) {
        discussionBoardAdapter.reloadAll(withLastTime)
    }

    override fun addFurthermostUnreadMessages(messages: List<SynergyChatMessage>) {
        discussionBoardAdapter.addFurthermostUnreadMessages(messages)
    }

    override fun getDataHoleIndex() = discussionBoardAdapter.dataHoleIndex

    override fun hasDataHole() = discussionBoardAdapter.hasDataHole()

    override fun setUnReadMessagesById(ids: List<Long>) {
        discussionBoardAdapter.setUnReadMessagesById(ids)
    }

    override fun hasFurthermostUnreadMessage() = discussionBoardAdapter.hasFurthermostUnreadMessage()

    /**
     * The position goes to the inner adapter unchanged, so it is a data position, not a wrapper
     * row.
     */
    override fun getMessageAt(position: Int): SynergyChatMessage = discussionBoardAdapter.getMessageAt(position)

    override fun getMessages(): List<SynergyChatMessage> = discussionBoardAdapter.messages

    override fun fillDataHole(dataHoleScrollDirection: DataHoleScrollListener.DataHoleScrollDirection) {
        discussionBoardAdapter.fillDataHole(dataHoleScrollDirection)
    }

    /**
     * Finds each message by equality in the inner list and redraws its row with payload true, so
     * binding receives a payload; messages not found are skipped.
     */
    override fun invalidateMessages(messages: List<SynergyChatMessage>) {
        messages.forEach {
            val messagePosition = discussionBoardAdapter.messages.indexOf(it)
            if (messagePosition >= 0) {
                notifyItemChanged(realViewPosition(messagePosition), true)
            }
        }
    }

    override fun getFurthestUnreadMessagePosition() = discussionBoardAdapter.furthestUnreadMessagePosition

    override fun getUnreadCount() = discussionBoardAdapter.unreadCount

    override fun onChanged() {
        super.onChanged()
        mAdapterChangesListener?.onChanged()
    }

    /**
     * These callbacks convert positions with dataPosition before passing them on; a range whose
     * start is a header or footer is not forwarded.
     */
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        if (!isHeader(positionStart) && !isFooter(positionStart)) {
            mAdapterChangesListener?.onItemRangeRemoved(dataPosition(positionStart), itemCount)
        }
    }

    /**
     * Only fromPosition is checked against headers and footers; toPosition is converted without
     * that check.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        if (!isHeader(fromPosition) && !isFooter(fromPosition)) {
            mAdapterChangesListener?.onItemRangeMoved(dataPosition(fromPosition), dataPosition(toPosition), itemCount)
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        if (!isHeader(positionStart) && !isFooter(positionStart)) {
            mAdapterChangesListener?.onItemRangeInserted(dataPosition(positionStart), itemCount)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        if (!isHeader(positionStart) && !isFooter(positionStart)) {
            mAdapterChangesListener?.onItemRangeChanged(dataPosition(positionStart), itemCount)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        if (!isHeader(positionStart) && !isFooter(positionStart)) {
            mAdapterChangesListener?.onItemRangeChanged(dataPosition(positionStart), itemCount, payload)
        }
    }

    /**
     * Null clears any listener; a non-null one always replaces the current observer with a fresh
     * InnerAdapterChangesObserver bound to this wrapper.
     */
    override fun setAdapterChangesListener(listener: IAdapterChangesListener?) {
        if (listener ==  null && mAdapterChangesListener != null) {
            mAdapterChangesListener = null
        }
        else if (listener != null) {
            mAdapterChangesListener = InnerAdapterChangesObserver(this, listener)
        }
    }

    /**
     * Asks the inner adapter instead of this wrapper's isFooter check.
     */
    override fun isFooterPosition(position: Int) = discussionBoardAdapter.isFooterPosition(position)
}
