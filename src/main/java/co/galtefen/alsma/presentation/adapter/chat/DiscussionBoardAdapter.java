package co.galtefen.alsma.presentation.adapter.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.helpers.FlatFeedAdapterChangesObserver;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the discussion board adapters (flat, structured, focused). The subclasses keep the
 * messages in their own form; this base works on the shown list they give through getMessages():
 * the unread messages, the newest message to reload after, and the gap in the feed (a "data hole"):
 * two shown messages whose sequence numbers are not consecutive, so messages between them are not
 * loaded yet. Diff results go to the diff callback when one is set (the wrapper that adds header
 * and footer rows), else to this adapter.
 */
public abstract class DiscussionBoardAdapter extends RecyclerView.Adapter<DiscussionBoardMessageViewHolder>
        implements DiscussionBoardMessageViewHolder.IMessageActionListener, ILoadMore {

    /** What the screen showing a discussion board is told of. */
    public interface IMessagesEvents {

        void onReplyForMessage(SynergyChatMessage message);

        void onAttachmentClick(AlsmChatAttachment attachment);

        void onMessagePopUp(SynergyChatMessage message);
    }

    /** A gap in the feed: start and end are the positions of the shown messages around it. */
    public static class DataHole {
        private final int mStart;
        private final int mEnd;

        DataHole(int start, int end) {
            mStart = start;
            mEnd = end;
        }

        /** The position of the message on the older side of the gap. */
        public int getStart() {
            return mStart;
        }

        /** The position of the message on the newer side of the gap. */
        public int getEnd() {
            return mEnd;
        }
    }

    protected boolean mIsNoReply;
    @Nullable
    private ListUpdateCallback mDiffCallback;
    @Nullable
    private FlatFeedAdapterChangesObserver mChangesObserver;

    protected DiscussionBoardAdapter(boolean noReply) {
        mIsNoReply = noReply;
    }

    public void setNoReply(boolean noReply) {
        mIsNoReply = noReply;
    }

    /** Where diff results go instead of this adapter (null: to this adapter). */
    public void setDiffUpdateCallback(@Nullable ListUpdateCallback callback) {
        mDiffCallback = callback;
    }

    @Nullable
    protected ListUpdateCallback getDiffCallback() {
        return mDiffCallback;
    }

    // region changes (subclasses call these first, then change their own data)

    public void addAll(@NonNull List<? extends SynergyChatMessage> items) {
        invalidateCachedUnread();
    }

    public void add(@NonNull SynergyChatMessage item) {
        invalidateCachedUnread();
    }

    public void updateItems(@NonNull List<? extends SynergyChatMessage> items) {
        invalidateCachedUnread();
    }

    public void updateMessage(@NonNull SynergyChatMessage item, boolean notify) {
        invalidateCachedUnread();
    }

    public void addFromSocket(@NonNull SynergyChatMessage item) {
        invalidateCachedUnread();
    }

    public void removeMessage(@NonNull SynergyChatMessage message) {
        invalidateCachedUnread();
    }

    /** Loads the feed again after the newest message shown. */
    public void reloadAll(boolean hasMore) {
        invalidateCachedUnread();
    }

    /** Shows the unread messages furthest back; the feed then has a gap up to the newer ones. */
    public void addFurthermostUnreadMessages(List<SynergyChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        addAll(messages);
    }

    /**
     * Subclasses forget here what they worked out from their messages; called on every change. The
     * unread count and position are not kept: read marks change the messages without a change here.
     */
    protected void invalidateCachedUnread() {
    }

    // endregion

    // region what the subclasses show

    @NonNull
    public abstract SynergyChatMessage getMessageAt(int position);

    /** The messages in the order they are shown. */
    @NonNull
    public abstract List<SynergyChatMessage> getMessages();

    /** Loads the messages of the gap, from its newer side backwards (UP) or its older side on. */
    public abstract void fillDataHole(@NonNull DataHoleScrollListener.DataHoleScrollDirection direction);

    /** Rebinds the rows of these messages. */
    public abstract void invalidateMessages(List<? extends SynergyChatMessage> messages);

    /** Marks the messages with these ids read. */
    public abstract void setUnReadMessagesById(List<Long> ids);

    // endregion

    /**
     * The newest message from which the shown messages run without a gap in sequence numbers
     * (the last shown one by default); a reload asks for what came after it.
     */
    @Nullable
    protected SynergyChatMessage getLatestValidBySequenceIdMessage() {
        List<SynergyChatMessage> messages = getMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Nullable
    protected SynergyChatMessage getLatestMessage() {
        return getLatestValidBySequenceIdMessage();
    }

    /**
     * The first gap in sequence numbers among the shown messages (by sequence), as the positions of
     * the two messages around it, or null when there is none.
     */
    @Nullable
    protected DataHole getDataHole() {
        List<SynergyChatMessage> messages = getMessages();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getSequenceId() != null) {
                positions.add(i);
            }
        }
        Collections.sort(positions, (a, b) -> Long.compare(messages.get(a).getSequenceId(), messages.get(b).getSequenceId()));
        for (int i = 1; i < positions.size(); i++) {
            long older = messages.get(positions.get(i - 1)).getSequenceId();
            long newer = messages.get(positions.get(i)).getSequenceId();
            if (newer - older > 1) {
                return new DataHole(positions.get(i - 1), positions.get(i));
            }
        }
        return null;
    }

    /** The position of the message on the older side of the gap, or -1. */
    public int getDataHoleIndex() {
        DataHole hole = getDataHole();
        return hole == null ? -1 : hole.getStart();
    }

    public boolean hasDataHole() {
        return getDataHole() != null;
    }

    /** The position of the oldest unread message shown, or -1. */
    public int getFurthestUnreadMessagePosition() {
        List<SynergyChatMessage> messages = getMessages();
        int position = -1;
        long oldest = Long.MAX_VALUE;
        for (int i = 0; i < messages.size(); i++) {
            SynergyChatMessage message = messages.get(i);
            if (!message.isRead() && message.getConvertedDateCreationInMillis() < oldest) {
                oldest = message.getConvertedDateCreationInMillis();
                position = i;
            }
        }
        return position;
    }

    public boolean hasFurthermostUnreadMessage() {
        return getFurthestUnreadMessagePosition() >= 0;
    }

    /** How many of the shown messages are unread. */
    public long getUnreadCount() {
        long count = 0;
        for (SynergyChatMessage message : getMessages()) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** Whether the position is past the messages (a footer row of the wrapper). */
    public boolean isFooterPosition(int position) {
        return position >= getItemCount();
    }

    /** The listener is told of every change of this adapter's rows; null stops that. */
    public void setAdapterChangesListener(@Nullable IAdapterChangesListener listener) {
        if (mChangesObserver != null) {
            unregisterAdapterDataObserver(mChangesObserver);
            mChangesObserver = null;
        }
        if (listener != null) {
            mChangesObserver = new FlatFeedAdapterChangesObserver(listener);
            registerAdapterDataObserver(mChangesObserver);
        }
    }

    @Override
    public void onViewRecycled(@NonNull DiscussionBoardMessageViewHolder holder) {
        holder.clear();
        super.onViewRecycled(holder);
    }
}
