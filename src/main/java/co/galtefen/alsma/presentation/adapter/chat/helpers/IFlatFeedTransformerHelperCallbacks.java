package co.galtefen.alsma.presentation.adapter.chat.helpers;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

/**
 * What the flat feed transformation asks of the adapter it fills.
 */
public interface IFlatFeedTransformerHelperCallbacks {

    /** The last element shown, or null when nothing is shown yet. */
    @Nullable
    IGroupElement<SynergyChatMessage> getLastElement();

    /** The element shown for a message id or guid, or null. */
    @Nullable
    IGroupElement<SynergyChatMessage> getMessageById(String id);

    /**
     * Takes a transformed batch.
     *
     * @param fromTheStart whether the batch replaces what is shown
     */
    void onDoneUpdate(List<IGroupElement<SynergyChatMessage>> messageList, boolean fromTheStart);
}
