/*
 * Replaces the stored messages of a stream with the first non-empty batch it receives. Later
 * batches are left uncached until reset is called.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.SynergyChatMessage

class MessagesSnapshotCacheStrategy : ChatMessagesCacheStrategy {

    private var isHandled = false

    override fun handle(data: List<SynergyChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty() && !isHandled) {
            val groupId = data.first().getGroupId()
            // The delete has to run before the save, so that the saved batch is the only cached
            // content for that group.
            localData.deleteMessagesForStream(groupId, false)
            localData.saveMessages(groupId).accept(data)
            isHandled = true
        }
    }

    fun reset(){
        isHandled = false
    }
}
