/*
 * Wraps each chat message in a FlatMessageGroupElement and appends the wrappers to the target list
 * in time order, ready for the grouping flags set later.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

class FlatFeedMessagesTransformer implements IFlatFeedTransformer {

    private final Comparator<IGroupElement<SynergyChatMessage>> mMessageComparator =
            (a, b) -> {
                List<ParentPair> ap = a.get().getParentsTrail();
                List<ParentPair> bp = b.get().getParentsTrail();
                // Messages are ordered by the time of the last entry in their parents trail,
                // ascending: trails ending at 300 and 100 put the 100 message first.
                long at = ap.get(ap.size() - 1).getTimeLong();
                long bt = bp.get(bp.size() - 1).getTimeLong();
                return Long.compare(at, bt);
            };

    @Override
    public void transform(@NonNull List<SynergyChatMessage> list, @NonNull List<IGroupElement<SynergyChatMessage>> target) {

        // Sorting covers only the new messages; anything already in target stays in front.
        Stream.of(list)
                .map(FlatMessageGroupElement::new)
                .sorted(mMessageComparator)
                .forEach(target::add);
    }
}
