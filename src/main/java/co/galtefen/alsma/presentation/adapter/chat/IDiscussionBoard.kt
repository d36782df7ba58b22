/*
 * Declares what a chat discussion board list offers: adding, editing, removing and reloading
 * messages, tracking unread messages and a data hole, and reporting changes to a listener.
 * DiscussionBoardAdapterWrapper implements it mostly by delegating to its inner adapter.
 */
package co.galtefen.alsma.presentation.adapter.chat

import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener

interface IDiscussionBoard {

    fun addAll(messageList: List<SynergyChatMessage>)

    fun add(message: SynergyChatMessage)

    fun updateItems(chatMessages: List<SynergyChatMessage>)

    fun updateMessage(editMessage: SynergyChatMessage, withUpdateDispatch: Boolean)

    fun addFromSocket(message: SynergyChatMessage)

    fun removeMessage(message: SynergyChatMessage)

    fun reloadAll(withLastTime: Boolean)

    fun addFurthermostUnreadMessages(messages: List<SynergyChatMessage>)

    fun getDataHoleIndex(): Int

    fun hasDataHole(): Boolean

    fun setUnReadMessagesById(ids: List<Long>)

    fun hasFurthermostUnreadMessage(): Boolean

    fun getMessageAt(position: Int): SynergyChatMessage

    fun getMessages(): List<SynergyChatMessage>

    fun fillDataHole(dataHoleScrollDirection: DataHoleScrollListener.DataHoleScrollDirection)

    fun invalidateMessages(messages: List<SynergyChatMessage>)

    fun getFurthestUnreadMessagePosition(): Int

    /**
     * Unread count is a Long, while positions here are Int.
     */
    fun getUnreadCount(): Long

    /**
     * Null clears the listener; a non-null one replaces any earlier listener.
     */
    fun setAdapterChangesListener(listener: IAdapterChangesListener?)

    fun isFooterPosition(position: Int): Boolean
}
