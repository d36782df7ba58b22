/*
 * Clears the stored messages of a stream on the first non-empty batch and saves nothing. Later
 * batches do nothing until reset is called.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.SynergyChatMessage

class MessagesNoCacheStrategy : ChatMessagesCacheStrategy {

    /**
     * Set after the first delete, so a stream is cleared only once per reset.
     */
    private var isHandled = false

    override fun handle(data: List<SynergyChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty() && !isHandled) {
            localData.deleteMessagesForStream(data.first().getGroupId(), false)
            isHandled = true
        }
    }

    fun reset(){
        isHandled = false
    }
}
