/*
 * Collects chat messages from socket events in a TreeSet ordered by sequenceId. When the stored
 * sequence has no gap after the last saved sequence id, it persists the newest message's sequence
 * id and actualDt through the data provider. onResume reloads the last-online snapshot and empties
 * the stack. Once the stack reaches 50 entries, it is cut down to its newest 5.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.data.socket.SocketMessageType
import co.galtefen.alsma.data.socket.SocketResponse
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter

import java.util.ArrayList
import java.util.Comparator
import java.util.TreeSet

/**
 * Wrapper for chat message stack
 * Determine actual time for this chat instance
 */
class ChatActualTimeDelegate(val chatDataProvider: IChatDataProvider) {

    // Keeps the stack ordered by sequence id
    private val comparator: Comparator<SynergyChatMessage> =
            Comparator { first, second -> compareValues(first.sequenceId, second.sequenceId) }
    /**
     * Messages that compare equal by sequenceId count as one element, so a repeated sequence id is
     * not added twice.
     */
    val messages = TreeSet<SynergyChatMessage>(comparator)

    var adapter: DiscussionBoardAdapter? = null
    /**
     * This is a snapshot taken at construction; only onResume refreshes it.
     */
    private var lastTimeOnlineInfo: LastTimeOnline? = chatDataProvider.lastTimeOnlineInfo

    fun onResume() {
        lastTimeOnlineInfo = chatDataProvider.lastTimeOnlineInfo
        messages.clear()
    }

    fun onSocketMessageReceived(socketMessage: SocketResponse) {
        when (socketMessage.event) {
            SocketMessageType.CHAT_MESSAGE -> {
                // Payloads that are not chat messages end processing here.
                val message = (socketMessage.data as? SynergyChatMessage) ?: return
                messages += message
                // If there is a gap, nothing is saved, but the message stays in the stack.
                if (checkForSequenceBreach() != NONE) return
                if (messages.size > 1) {
                    // last() is the highest sequence id held, not necessarily the message just
                    // received.
                    val temp = messages.last()

                    saveActualDt(temp)

                    if (messages.size >= MINIMUM_OPTIMIZATION_STACK_SIZE) {
                        optimizeStackSize()
                    }

                }

            }
            else -> Unit
        }
    }

    private fun optimizeStackSize() {
        // For example, a stack of 50 gives 45 to remove, which leaves the 5 highest sequence ids.
        val numberOfMessagesToRemove = messages.size - MINIMUM_STACK_SIZE
        val messagesToRemove = ArrayList<SynergyChatMessage>(numberOfMessagesToRemove)

        // Iteration is ascending, so the first indices are the oldest sequence ids.
        messages.forEachIndexed { i, message ->
            if (i >= numberOfMessagesToRemove) return@forEachIndexed
            messagesToRemove.add(message)
        }

        // Removal happens after iteration so the set is not changed while it is being walked.
        messagesToRemove.forEach { messages.remove(it) }

    }

    private fun saveActualDt(message: SynergyChatMessage) {
        // Without last-online info nothing is saved. Existing fields pass through unchanged, and
        // only the sequence id and actual time are new.
        lastTimeOnlineInfo?.apply {
            chatDataProvider.updateLastTimeOnline(
                    this,
                    this@ChatActualTimeDelegate.lastTimeOnlineInfo?.lastActualDt,
                    message.sequenceId,
                    this@ChatActualTimeDelegate.lastTimeOnlineInfo?.lastTimeOnline,
                    this@ChatActualTimeDelegate.lastTimeOnlineInfo?.lastTimeOffline,
                    this@ChatActualTimeDelegate.lastTimeOnlineInfo?.lastActualDtForUsers,
                    message.actualDt?.time
            )
        }
    }

    /**
     * Returns the index of the first element more than 1 above its predecessor, where the stored
     * lastSeqId acts as predecessor of index 0. For example, lastSeqId 10 with stack {11,13}
     * returns 1.
     */
    private fun checkForSequenceBreach(): Int {
        val size = messages.size
        var active = lastTimeOnlineInfo?.lastSeqId

        if (size == 1) return NONE

        for (i in 0 until size) {
            val element = messages.elementAt(i)
            if (active == null) {
                active = element.sequenceId
                continue
            }

            // A message with a null sequenceId throws here.
            if (element.sequenceId!! - active > 1) return i

            active = element.sequenceId
        }
        return NONE
    }

    companion object {
        private const val NONE = -1
        private const val MINIMUM_OPTIMIZATION_STACK_SIZE = 50
        private const val MINIMUM_STACK_SIZE = 5
    }
}
