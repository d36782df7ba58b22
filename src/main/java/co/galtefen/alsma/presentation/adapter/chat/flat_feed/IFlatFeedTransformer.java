package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

/**
 * Turns loaded messages into flat feed elements, one per message, appended to target.
 */
interface IFlatFeedTransformer {

    void transform(@NonNull List<SynergyChatMessage> list, @NonNull List<IGroupElement<SynergyChatMessage>> target);
}
