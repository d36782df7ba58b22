package co.galtefen.alsma.presentation.adapter.chat;

import androidx.recyclerview.widget.DiffUtil;

import co.galtefen.alsma.data.models.chat.ChatMessageIdHelper;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;

import java.util.List;
import java.util.Objects;

/**
 * Diff of two lists of chat messages: rows are the same message when their guids (or, without
 * guids, their ids) match, and unchanged when the messages are equal and the modification date is
 * the same.
 */
public class ChatDiffCallback extends DiffUtil.Callback {

    private final List<SynergyChatMessage> mOld;
    private final List<SynergyChatMessage> mNew;

    public ChatDiffCallback(List<SynergyChatMessage> oldList, List<SynergyChatMessage> newList) {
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
        return ChatMessageIdHelper.compareMessages(mOld.get(oldItemPosition), mNew.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        SynergyChatMessage oldItem = mOld.get(oldItemPosition);
        SynergyChatMessage newItem = mNew.get(newItemPosition);
        if (oldItem == newItem) {
            return true;
        }
        return oldItem.equals(newItem)
                && Objects.equals(oldItem.getModifiedDate(), newItem.getModifiedDate());
    }
}
