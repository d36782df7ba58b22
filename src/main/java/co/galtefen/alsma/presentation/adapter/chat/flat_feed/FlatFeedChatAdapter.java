/*
 * Feeds a RecyclerView with chat messages shown as one flat list ordered by creation time. A load
 * delegate fetches messages and hands them back through onDoneUpdate, which merges them into a
 * store keyed by message guid, rebuilds and sorts the visible list, and pushes the difference to
 * the view with DiffUtil. A second map from database id to guid lets lookups, updates and removals
 * accept either key. View types combine whether a message has a parent with whether its attachment
 * is a video, and user actions from the holders are forwarded to the events listener.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.FlatFeedMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.helpers.FlatFeedAdapterChangesObserver;
import co.galtefen.alsma.presentation.adapter.chat.helpers.IFlatFeedTransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FlatFeedChatAdapter extends DiscussionBoardAdapter implements IFlatFeedTransformerHelperCallbacks,
        FlatFeedMessageViewHolder.IMessageProvider{

    /**
     * The low bit tells a root from a child, and adding 2 marks a video attachment, so
     * getItemViewType derives the video types by arithmetic.
     */
    private final static int ROOT = 0;
    private final static int CHILD = 1;
    private final static int VIDEO_ROOT = 2;
    private final static int VIDEO_NORMAL = 3;

    private final FlatFeedMessagesLoadDelegate mLoadDelegate;

    // all messages are stored here
    private HashMap<String, IGroupElement<SynergyChatMessage>> mMessagesMap;
    // maps DB id to message guid
    private HashMap<String, String> mIdToGuidMap;
    // current list
    private List<IGroupElement<SynergyChatMessage>> __data;
    private FlatFeedAdapterChangesObserver mAdapterChangesListener;
    private Optional<Integer> mBubbleColor;

    private IHtmlParser mHtmlParser;
    /**
     * Cached result of getLatestValidBySequenceIdMessage; reset to null in invalidateCachedUnread,
     * which runs at the end of every onDoneUpdate.
     */
    private SynergyChatMessage mLastValidMessage;

    private IMessagesEvents mListener;
    private final RequestManager mRequestManager;
    /**
     * Orders elements by creation time in milliseconds, oldest first.
     */
    private Comparator<IGroupElement<SynergyChatMessage>> mMessageComparator =
            (m1, m2) -> Long.compare(m1.get().getConvertedDateCreationInMillis(), m2.get().getConvertedDateCreationInMillis());

    public FlatFeedChatAdapter(IDiscussionBoardAdapterDataProvider dataProvider, IHtmlParser htmlParser,
                               IMessagesEvents iMessagesEvents, RequestManager requestManager,
                               Optional<Integer> bubbleColor, boolean noReply) {
        super(noReply);
        this.mListener = iMessagesEvents;
        // The delegate gets this adapter as its callback target, so it can call back into the
        // IFlatFeedTransformerHelperCallbacks methods here, such as onDoneUpdate and
        // getLastElement.
        mLoadDelegate = new FlatFeedMessagesLoadDelegate(this, dataProvider);
        __data = new ArrayList<>();
        mBubbleColor = bubbleColor;
        this.mListener = iMessagesEvents;
        mRequestManager = requestManager;
        mHtmlParser = htmlParser;
    }

    @Override
    @NonNull
    public FlatFeedMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ROOT, CHILD or VIDEO_ROOT gets the video child holder. Each holder
        // receives this adapter both as its action listener and as its message provider.
        if (viewType == ROOT ) {
            return DiscussionBoardViewHolderFactory.newFlatFeedRootInstance(parent, this, this, mBubbleColor, mIsNoReply);
        } else if (viewType == CHILD) {
            return DiscussionBoardViewHolderFactory.newFlatFeedChildInstance(parent, this, this, mBubbleColor, mIsNoReply);
        } else if (viewType == VIDEO_ROOT) {
            return DiscussionBoardViewHolderFactory.newFlatVideoRootInstance(parent, this, this, mBubbleColor, mIsNoReply);
        } else {
            return DiscussionBoardViewHolderFactory.newFlatVideoChildInstance(parent, this, this, mBubbleColor, mIsNoReply);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final DiscussionBoardMessageViewHolder holder, int position) {
        holder.setNoReply(mIsNoReply);
        ((FlatFeedMessageViewHolder) holder).bind(__data.get(position), mRequestManager, mHtmlParser);
    }

    @Override
    public int getItemViewType(int position) {
        // A message with no parent id is a root. For example, a reply whose attachment type is
        // VIDEO gives CHILD + 2 = VIDEO_NORMAL, and a root without an attachment stays ROOT.
        final int childType = __data.get(position).get().getParentMessageId() == null ? ROOT : CHILD;
        AlsmChatAttachment attachment = __data.get(position).get().getAttachment();
        return attachment != null && attachment.getType() == AlsmChatAttachment.TypeGroup.VIDEO ? childType + 2 : childType;
    }

    @Nullable
    @Override
    protected SynergyChatMessage getLatestValidBySequenceIdMessage() {
        // Returns the cached answer until invalidateCachedUnread clears it.
        if (mLastValidMessage != null) {
            return mLastValidMessage;
        }
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return null;
        } else if (itemCount == 1) {
            return __data.get(0).get();
        }

        // Walks adjacent pairs looking for the first gap in sequence ids. For ids 5, 6, 7, 10 the
        // pairs 5-6 and 6-7 each step by one, so message becomes 7; the pair 7-10 jumps by 3, so 7
        // is kept and the loop stops. Pairs where either id is null, or where the step is zero or
        // negative, change nothing.
        SynergyChatMessage message = null;
        for (int i = 1; i < itemCount; i++) {
            SynergyChatMessage prevMsg = __data.get(i - 1).get();
            SynergyChatMessage msg = __data.get(i).get();
            if (msg.getSequenceId() != null && prevMsg.getSequenceId() != null){
                long delta = msg.getSequenceId() - prevMsg.getSequenceId();
                if (delta == 1) {
                    message = msg;
                } else if (delta > 1){
                    message = prevMsg;
                    break;
                }
            }
        }
        // When no pair stepped by one and no gap was found, the last element in the list is used.
        if (message == null) {
            message = __data.get(itemCount - 1).get();
        }
        mLastValidMessage = message;
        return message;
    }

    @Override
    public int getItemCount() {
        return __data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Starts the first load once the adapter is attached to a view.
        if (mLoadDelegate != null) {
            mLoadDelegate.initialLoad();
        }
    }

    @Override
    public void loadMore() {
        mLoadDelegate.loadData(false, false, null);
    }

    @Nullable
    @Override
    public IGroupElement<SynergyChatMessage> getLastElement() {
        if (__data.isEmpty()) {
            return null;
        } else {
            return __data.get(__data.size() - 1);
        }
    }

    @Override
    public void onDoneUpdate(List<IGroupElement<SynergyChatMessage>> messageList, boolean fromTheStart) {
        // Snapshot of the list as currently shown, taken before any change so DiffUtil can compare
        // old and new.
        List<IGroupElement<SynergyChatMessage>> oldData = new ArrayList<>(__data);

        if (fromTheStart) {
            __data.clear();
        }

        // Both maps are created together on the first update, so a null mMessagesMap also means
        // mIdToGuidMap is null. The LinkedHashMap keeps the order in which guids were first
        // stored.
        if (mMessagesMap == null) {
            mMessagesMap = new LinkedHashMap<>(__data.size());
            mIdToGuidMap = new HashMap<>(__data.size());
        }

        // A message that arrives again with the same guid replaces the stored element but keeps
        // its original place in the map's order.
        Stream.of(messageList).forEach(ge -> {
            mIdToGuidMap.put(ge.get().getIdString(), ge.get().getGuid());
            mMessagesMap.put(ge.get().getGuid(), ge);
        });
        // The displayed list is always rebuilt from every stored message, then sorted by creation
        // time. Messages with equal times keep the order in which they were first stored.
        __data = Stream.of(mMessagesMap.values()).collect(ArrayList::new, ArrayList::add);
        Collections.sort(__data, mMessageComparator);
        updateData(oldData, __data);
        // Drops cached values derived from the old list, including mLastValidMessage.
        invalidateCachedUnread();
    }

    @Nullable
    @Override
    public IGroupElement<SynergyChatMessage> getMessageById(String id) {
        // Before the first update nothing is stored, so every lookup misses.
        if (mMessagesMap == null) {
            return null;
        }
        // The argument may be a database id or a guid. It is first mapped from id to guid, and if
        // no mapping exists it is tried directly as a guid.
        String guid = mIdToGuidMap.get(id);

        if (guid == null) {
            return mMessagesMap.get(id);
        } else {
            return mMessagesMap.get(guid);
        }
    }

    private void updateData(List<IGroupElement<SynergyChatMessage>> oldData, List<IGroupElement<SynergyChatMessage>> newData) {
        FlatFeedDiffCallback diffHelper = new FlatFeedDiffCallback(oldData, newData);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffHelper);
        // When a diff callback has been set, the changes go to it instead of straight to this
        // adapter.
        if (getDiffCallback() == null) {
            result.dispatchUpdatesTo(FlatFeedChatAdapter.this);
        } else {
            result.dispatchUpdatesTo(getDiffCallback());
        }
    }

    @Override
    public void onReplyClick(SynergyChatMessage message) {
        mListener.onReplyForMessage(message);
    }

    @Override
    public void onAttachmentClick(AlsmChatAttachment attachment) {
        mListener.onAttachmentClick(attachment);
    }

    @Override
    public void onMessagePopUp(SynergyChatMessage message) {
        mListener.onMessagePopUp(message);
    }

    @Override
    public void onUserAvatarClick(SynergyChatMessage message) {

    }

    @Override
    public void reloadAll(boolean withScroll) {
        super.reloadAll(withScroll);
        // After the base reloadAll runs, the delegate reloads, given the result of
        // getLatestMessage.
        mLoadDelegate.loadData(true, withScroll, getLatestMessage());
    }

    @Override
    public void provideMessageById(String messageId, Consumer<SynergyChatMessage> listener) {
        // Looks the element up by guid only, without the id-to-guid map; the listener is not
        // called when no element matches.
        IGroupElement<SynergyChatMessage> element = mMessagesMap.get(messageId);
        if (element != null) {
            listener.accept(element.get());
        }
    }

    @Override
    public void addAll(List<? extends SynergyChatMessage> messages) {
        super.addAll(messages);
        // The messages go to the load delegate as well as to the base class.
        mLoadDelegate.addMessages((List<SynergyChatMessage>) messages);
    }

    @Override
    public void add(@NonNull SynergyChatMessage second) {
        super.add(second);
        List<SynergyChatMessage> toList = new ArrayList<>();
        toList.add(second);
        // The single message is routed through addAll, so the delegate sees it as a one-item list.
        addAll(toList);
    }

    @Override
    public SynergyChatMessage getMessageAt(int position) {
        return __data.get(position).get();
    }

    @Override
    public void updateItems(List<? extends SynergyChatMessage> messages) {
        super.updateItems(messages);
    }

    @Override
    public void setAdapterChangesListener(@Nullable IAdapterChangesListener listener) {
    }

    @Override
    public void updateMessage(@NonNull SynergyChatMessage message, boolean notice) {
        super.updateMessage(message, notice);
        // Tries the numeric id first, then the guid.
        IGroupElement<SynergyChatMessage> oldMessage = getMessageById(String.valueOf(message.getId()));
        if (oldMessage == null) {
            oldMessage = getMessageById(message.getGuid());
        }

        if (oldMessage != null) {
            // The index is taken before the element is updated in place. The element object stays
            // in both the map and the list, so the list is not re-sorted here.
            int oldIndex = __data.indexOf(oldMessage);
            oldMessage.update(message);
            // Redraws the row only when the caller asks for it.
            if (notice) {
                notifyItemChanged(oldIndex);
            }
        }
    }

    @Override
    public void removeMessage(@NonNull SynergyChatMessage message) {
        super.removeMessage(message);
        if (mMessagesMap == null){
            return;
        }
        // The guid found through the id map is tried first, then the message's own guid.
        String msgId = String.valueOf(message.getId());
        String key = mIdToGuidMap.get(msgId);
        IGroupElement<SynergyChatMessage> oldMessage = mMessagesMap.get(key);

        if (oldMessage == null) {
            oldMessage = mMessagesMap.get(message.getGuid());
        }

        if (oldMessage != null) {
            int oldIndex = __data.indexOf(oldMessage);
            // The element leaves __data, mMessagesMap and mIdToGuidMap, so the next onDoneUpdate
            // rebuild does not include it again.
            mMessagesMap.remove(oldMessage.get().getGuid());
            mIdToGuidMap.remove(oldMessage.get().getIdString());
            __data.remove(oldIndex);
            notifyItemRemoved(oldIndex);
        }
    }

    @Override
    public List<SynergyChatMessage> getMessages() {
        // Returns a new list of the messages in display order.
        return Stream.of(__data).map(IGroupElement::get).collect(ArrayList::new, ArrayList::add);
    }

    /**
     * Lets FlatFeedItemSpaceDecoration read the group element, with its quote and first and last
     * flags, at a data position.
     */
    IGroupElement<SynergyChatMessage> getGroupElementItem(int position) {
        return __data.get(position);
    }

    @Override
    public void fillDataHole(@NonNull DataHoleScrollListener.DataHoleScrollDirection direction) {
        final DataHole dataHole = getDataHole();
        if (dataHole == null) {
            return;
        }

        // Scrolling up loads from the hole's end position and scrolling down from its start; a
        // negative position stops the request.
        int positionToLoad = direction == DataHoleScrollListener.DataHoleScrollDirection.UP ? dataHole.getEnd() : dataHole.getStart();
        if (positionToLoad < 0) {
            return;
        }

        SynergyChatMessage message = getMessageAt(positionToLoad);
        // DOWN asks the delegate for newer messages (FUTURE) and any other direction for older
        // ones (PAST), anchored on the message at that position.
        mLoadDelegate.fillDataHole(message, direction == DataHoleScrollListener.DataHoleScrollDirection.DOWN ? StreamLoadDirection.FUTURE : StreamLoadDirection.PAST);
    }

    @Override
    public void invalidateMessages(List<? extends SynergyChatMessage> updatedMessages) {
        final int mesCount = __data.size();
        final int updMesCount = updatedMessages.size();
        for (int i = 0; i < updMesCount; i++) {
            SynergyChatMessage updMes = updatedMessages.get(i);
            // For each updated message, the first row with the same id is redrawn, and messages
            // not in the list are ignored. The nested scan costs the number of updates times the
            // list size.
            for (int j = 0; j < mesCount; j++) {
                IGroupElement<SynergyChatMessage> currMes = __data.get(j);
                if (updMes.getId() == currMes.get().getId()) {
                    notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    @Override
    public void setUnReadMessagesById(List<Long> messagesIds) {
        final int mesCount = __data.size();
        final int updMesCount = messagesIds.size();
        for (int i = 0; i < updMesCount; i++) {
            Long updMesId = messagesIds.get(i);
            for (int j = 0; j < mesCount; j++) {
                // Matching messages get their read flag set to true in place; no row is redrawn
                // here.
                SynergyChatMessage currMes =  __data.get(j).get();
                if (currMes.getId() == updMesId.longValue()) {
                    currMes.setRead(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void invalidateCachedUnread() {
        super.invalidateCachedUnread();
        // Forces getLatestValidBySequenceIdMessage to recompute from the current list.
        mLastValidMessage = null;
    }
}
