package co.galtefen.alsma.data.data_providers.chat;

import co.galtefen.alsma.data.data_providers.datastrategy.Strategy;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

/**
 * How a batch of loaded messages is written to the local cache.
 */
public interface ChatMessagesCacheStrategy extends Strategy<SynergyChatMessage, ChatLocalDataSource> {
}
