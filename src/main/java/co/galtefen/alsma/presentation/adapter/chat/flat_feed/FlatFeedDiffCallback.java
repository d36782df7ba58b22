/*
 * Compares an old and a new list of flat feed elements for DiffUtil, by position in each list.
 * Identity goes by the messages' guids or ids, so an edited message keeps its row, while content
 * equality also takes in the element's place in its group, so a row whose neighbours change is
 * redrawn.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import androidx.recyclerview.widget.DiffUtil;

import co.galtefen.alsma.data.models.chat.ChatMessageIdHelper;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two flat feed lists: rows are the same message when their guids (or ids) match, and
 * unchanged when the messages are equal and the element keeps its place and quote in its group.
 */
class FlatFeedDiffCallback extends DiffUtil.Callback {

    private final List<IGroupElement<SynergyChatMessage>> mOld;
    private final List<IGroupElement<SynergyChatMessage>> mNew;

    FlatFeedDiffCallback(List<IGroupElement<SynergyChatMessage>> oldList, List<IGroupElement<SynergyChatMessage>> newList) {
        mOld = oldList;
        mNew = newList;
    }

    @Override
    public int getOldListSize() {
        return mOld.size();
    }

    @Override
    public int getNewListSize() {
        return mNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The helper decides identity, letting a message keep its row when other fields of it
        // change.
        return ChatMessageIdHelper.compareMessages(mOld.get(oldItemPosition).get(), mNew.get(newItemPosition).get());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IGroupElement<SynergyChatMessage> oldItem = mOld.get(oldItemPosition);
        IGroupElement<SynergyChatMessage> newItem = mNew.get(newItemPosition);
        // A row whose first or last flag flips as neighbours arrive or leave counts as changed
        // even when its message is equal, so it is rebound with its new group look; the modified
        // date is compared on its own next to equals.
        return oldItem.isFirst() == newItem.isFirst()
                && oldItem.isLast() == newItem.isLast()
                && oldItem.hasQuote() == newItem.hasQuote()
                && Objects.equals(oldItem.getQuotedParent(), newItem.getQuotedParent())
                && oldItem.get().equals(newItem.get())
                && Objects.equals(oldItem.get().getModifiedDate(), newItem.get().getModifiedDate());
    }
}
