package co.galtefen.alsma.presentation.adapter.chat.structured;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.utils.ChatMessageTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a batch of loaded messages into one tree node per message, parents before their replies
 * (by depth, then by time), so that each node can be put under a parent that is already placed.
 */
public class MessageToTreeTransformer {

    public MessageToTreeTransformer() {
    }

    @NonNull
    public List<ChatMessageTree> transform(@NonNull List<SynergyChatMessage> messages) {
        List<SynergyChatMessage> ordered = new ArrayList<>(messages);
        Collections.sort(ordered, (a, b) -> {
            int byDepth = Integer.compare(a.getDepth(), b.getDepth());
            return byDepth != 0 ? byDepth : Long.compare(a.getConvertedDateCreationInMillis(), b.getConvertedDateCreationInMillis());
        });
        List<ChatMessageTree> trees = new ArrayList<>(ordered.size());
        for (SynergyChatMessage message : ordered) {
            trees.add(new ChatMessageTree(message));
        }
        return trees;
    }

    /** The id of the message the message replies to, or null for a message that starts a thread. */
    static String directParentId(SynergyChatMessage message) {
        ParentPair parent = message.getDirectParent();
        return parent == null ? null : parent.getId();
    }
}
