/*
 * Saves every non-empty batch under the group id of its first message, with no flag or reset.
 * Empty batches are ignored.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.SynergyChatMessage

class MessagesDefaultCacheStrategy : ChatMessagesCacheStrategy {

    override fun handle(data: List<SynergyChatMessage>, localData: ChatLocalDataSource) {
        if (data.isNotEmpty()) {
            localData.saveMessages(data.first().getGroupId()).accept(data)
        }
    }
}
