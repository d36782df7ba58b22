/*
 * Shows chat messages as a threaded list by keeping them in a ChatMessageTree (mData) and showing
 * its flattened form (_flat_data), which every RecyclerView position indexes into. Most methods
 * that change messages follow the same steps: copy the current flat list, change the tree, flatten
 * again, record the ids now present, and dispatch a DiffUtil result so only the differences are
 * animated. Loading is handed to StructuredMessagesLoadDelegate, which gets this adapter as its
 * ITransformerHelperCallbacks. Loaded trees arrive through onAddedWithParent and onAddedParentless
 * without touching the flat list, and onReady flattens and diffs once for the whole batch. View
 * types depend on whether a message is a root and whether its attachment is a video.
 */
package co.galtefen.alsma.presentation.adapter.chat.structured;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment;
import co.galtefen.alsma.data.models.chat.StreamLoadDirection;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.ChatDiffCallback;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapter;
import co.galtefen.alsma.presentation.adapter.chat.IDiscussionBoardAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.chat.helpers.ITransformerHelperCallbacks;
import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;
import co.galtefen.alsma.utils.ChatMessageTree;
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser;

import com.annimon.stream.Stream;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StructuredChatAdapter extends DiscussionBoardAdapter implements ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> {
    /**
     * View type codes. getItemViewType adds TO_VIDEO to ROOT or NORMAL, so 0+2 gives VIDEO_ROOT
     * and 1+2 gives VIDEO_NORMAL, and the two pairs must stay exactly TO_VIDEO apart.
     */
    private static final int ROOT = 0;
    private static final int NORMAL = 1;
    private static final int VIDEO_ROOT = 2;
    private static final int VIDEO_NORMAL = 3;
    private static final int TO_VIDEO = 2;

    private final StructuredMessagesLoadDelegate mLoadDelegate;
    private final RequestManager mRequestManager;
    private final DiscussionBoardAdapter.IMessagesEvents mListener;
    private final IHtmlParser mHtmlParser;

    /**
     * Root of the message tree; its own message is null and every loaded message hangs below it.
     * prepareFirstLoad replaces it with an empty root.
     */
    private ChatMessageTree mData = new ChatMessageTree(null);
    /**
     * Flattened tree order used for positions, binding and view types. It must be reassigned from
     * mData.flatten() after a tree change before any diff is dispatched.
     */
    private List<SynergyChatMessage> _flat_data = new ArrayList<>();
    /**
     * Numeric ids (as strings) and guids of messages that have appeared in _flat_data. It is
     * created lazily on the first updateIds and only ever grows.
     */
    private Set<String> mAvailableMessageIds;
    /**
     * Cache for getLatestValidBySequenceIdMessage, cleared by invalidateCachedUnread.
     */
    private SynergyChatMessage mLastValidMessage;

    public StructuredChatAdapter(IMessagesEvents listener, IDiscussionBoardAdapterDataProvider dataProvider, RequestManager requestManager, IHtmlParser htmlParser, boolean isNoReply) {
        super(isNoReply);
        mListener = listener;
        mRequestManager = requestManager;

        mLoadDelegate = new StructuredMessagesLoadDelegate(this, dataProvider);
        mHtmlParser = htmlParser;
    }

    @Override
    public void addAll(@NonNull List<? extends SynergyChatMessage> messages) {
        super.addAll(messages);

        // The copy is the "before" list for DiffUtil, taken before the tree changes.
        List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

        for (SynergyChatMessage message : messages) {
            mData.addChild(message);
        }
        _flat_data = mData.flatten();

        // Ids are refreshed before diffing, so hasParentAvailable can match replies to messages
        // just added.
        updateIds();

        updateData(old, _flat_data);
    }

    @Override
    public void add(@NonNull SynergyChatMessage item) {
        super.add(item);

        List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

        mData.addChild(item);
        _flat_data = mData.flatten();

        updateIds();

        updateData(old, _flat_data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Loading starts when the adapter is attached, not when it is constructed.
        if(mLoadDelegate != null) {
            mLoadDelegate.initialLoad();
        }
    }

    @Override
    public void loadMore() {
        // Asks for the next page. The delegate drops the call while a request is still running or
        // after an empty page.
        mLoadDelegate.loadData(false, false, null);
    }

    @Override
    public DiscussionBoardMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0, 1 or 2 falls through to the video child holder.
        if(viewType == ROOT) {
            return DiscussionBoardViewHolderFactory.newRootInstance(parent, this, mIsNoReply);
        } else if(viewType == NORMAL) {
            return DiscussionBoardViewHolderFactory.newInstance(parent, this, mIsNoReply);
        } else if(viewType == VIDEO_ROOT) {
            return DiscussionBoardViewHolderFactory.newVideoRootInstance(parent, this, mIsNoReply);
        }

        return DiscussionBoardViewHolderFactory.newVideoChildInstance(parent, this, mIsNoReply);
    }

    @Override
    public void onBindViewHolder(DiscussionBoardMessageViewHolder holder, int position) {
        SynergyChatMessage message = _flat_data.get(position);

        holder.setNoReply(mIsNoReply);
        holder.bind(message, mRequestManager, mHtmlParser);
    }

    @Override
    public int getItemCount() {
        return _flat_data.size();
    }

    private void updateData(List<SynergyChatMessage> old, List<SynergyChatMessage> _new) {
        // ChatDiffCallback compares the old and new flat lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChatDiffCallback(old, _new));

        // When the base class supplies a diff callback, updates are sent to it instead of directly
        // to this adapter.
        if(getDiffCallback() == null) {
            result.dispatchUpdatesTo(this);
        } else {
            result.dispatchUpdatesTo(getDiffCallback());
        }
    }

    @Override
    public int getItemViewType(int position) {
        SynergyChatMessage message = _flat_data.get(position);

        // A parents trail of one entry marks a top-level message; for example, a trail of size 2
        // is a reply and becomes NORMAL, or VIDEO_NORMAL with a video.
        int type = message.getParentsTrail().size() == 1 ? ROOT : NORMAL;

        AlsmChatAttachment attachment = _flat_data.get(position).getAttachment();
        boolean isVideo = attachment != null && attachment.getType() == AlsmChatAttachment.TypeGroup.VIDEO;

        if(isVideo) {
            return type + TO_VIDEO;
        }

        return type;
    }

    @Override
    public SynergyChatMessage getMessageAt(int position) {
        return _flat_data.get(position);
    }

    // adapter callbacks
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
        // Not handled here
    }

    /**
     * Adds each message's numeric id when it is non-zero and its guid when it is non-empty, so a
     * message can be found by either. The set is sized with 64 spare slots beyond the current
     * list.
     */
    private void updateIds() {
        if(mAvailableMessageIds == null) {
            mAvailableMessageIds = new HashSet<>(_flat_data.size() + 64);
        }

        Stream.of(_flat_data).forEach(message -> {
            if(message.getId() != 0) {
                mAvailableMessageIds.add(String.valueOf(message.getId()));
            }

            if(!TextUtils.isEmpty(message.getGuid())) {
                mAvailableMessageIds.add(message.getGuid());
            }
        });
    }

    @Override
    public void reloadAll(boolean ui) {
        super.reloadAll(ui);
        // Reloads around the latest message; the ui flag is passed on as the delegate's
        // forceReloadUp.
        mLoadDelegate.loadData(true, ui, getLatestMessage());
    }

    @Override
    public void updateItems(@NonNull List<? extends SynergyChatMessage> messages) {
        super.updateItems(messages);
        List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

        // Each message is updated without refreshing, so flattening and diffing run once after the
        // whole batch.
        Stream.of(messages).forEach(message -> updateMessage(message, false));
        _flat_data = mData.flatten();

        updateIds();

        updateData(old, _flat_data);
    }

    @Override
    public void addFromSocket(@NonNull SynergyChatMessage item) {
        super.addFromSocket(item);

        // A reply whose parent is not loaded is parked as a parentless tree. That branch does not
        // flatten or diff, so those messages show only after a later flatten.
        if (item.getDirectParent() != null) {
            if (hasParentAvailable(item)) {
                add(item);
            } else {
                mData.addParentless(new ChatMessageTree(item), true);
            }
        } else {
            List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

            mData.addRootMessageFromSocket(item);
            _flat_data = mData.flatten();

            updateIds();

            updateData(old, _flat_data);
        }
    }

    @Override
    public void updateMessage(@NonNull SynergyChatMessage message, boolean refreshList) {
        super.updateMessage(message, refreshList);

        List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

        // The tree is searched by the message's depth and id string. If nothing matches, the tree
        // is unchanged, and with refreshList false no diff is made at all.
        mData.findChildTreeAtLevel(message.getDepth(), message.getIdString())
                .executeIfPresent(chatMessageTree -> chatMessageTree.update(message));

        if(refreshList) {
            _flat_data = mData.flatten();

            updateIds();

            updateData(old, _flat_data);
        }
    }

    @Override
    public void removeMessage(@NonNull SynergyChatMessage message) {
        super.removeMessage(message);

        List<SynergyChatMessage> old = new ArrayList<>(_flat_data);

        // The message is removed through the parent of the matching tree. The id set keeps the
        // removed message's ids.
        mData.findChildTreeAtLevel(message.getDepth(), message.getIdString())
                .executeIfPresent(chatMessageTree -> chatMessageTree.getParent().removeChild(message));

        _flat_data = mData.flatten();

        updateIds();

        updateData(old, _flat_data);
    }

    @Override
    public List<SynergyChatMessage> getMessages() {
        return _flat_data;
    }

    @Override
    public void fillDataHole(@NonNull DataHoleScrollListener.DataHoleScrollDirection direction) {
        DataHole hole = getDataHole();
        if(hole == null) {
            return;
        }

        // Scrolling up loads past messages from the message at the hole's end; scrolling down
        // loads future messages from the message at its start.
        int index = direction == DataHoleScrollListener.DataHoleScrollDirection.UP ? hole.getEnd() : hole.getStart();

        // A negative index means the hole has no usable edge, so nothing is loaded.
        if(index < 0) {
            return;
        }

        SynergyChatMessage message = getMessageAt(index);

        mLoadDelegate.fillDataHole(message,
                direction == DataHoleScrollListener.DataHoleScrollDirection.DOWN
                        ? StreamLoadDirection.FUTURE
                        : StreamLoadDirection.PAST
        );
    }

    @Override
    public void invalidateMessages(List<? extends SynergyChatMessage> messages) {
        for (SynergyChatMessage message : messages) {
            // Only messages found in the flat list (by equals) get a change notification.
            int index = _flat_data.indexOf(message);
            if (index >= 0) {
                notifyItemChanged(index, true);
            }
        }

    }

    @Override
    public void setUnReadMessagesById(List<Long> messageIds) {
        int adapterSize = _flat_data.size();

        for (int i = 0; i < messageIds.size(); i++) {
            Long id = messageIds.get(i);
            for (int j = 0; j < adapterSize; j++) {
                SynergyChatMessage message = _flat_data.get(j);
                if (message.getId() == id.longValue()) {
                    message.setRead(true);
                    break;
                }
            }
        }
    }

    @Override
    public boolean hasParentAvailable(SynergyChatMessage message) {
        // Returns false until updateIds has run once.
        return mAvailableMessageIds != null
                && mAvailableMessageIds.contains(message.getDirectParent().getId());
    }

    @Override
    public void onAddedWithParent(List<ChatMessageTree> trees) {
        // Trees are only attached here; the flat list is rebuilt later in onReady.
        for (ChatMessageTree didWithParent : trees) {
            mData.addChild(didWithParent);
        }
    }

    @Override
    public void onAddedParentless(List<ChatMessageTree> parentless) {
        for (ChatMessageTree parent : parentless) {
            mData.addParentless(parent, false);
        }
    }

    @Nullable
    @Override
    protected SynergyChatMessage getLatestValidBySequenceIdMessage() {
        if(mLastValidMessage != null) {
            return mLastValidMessage;
        }

        int count = getItemCount();
        if(count == 0) {
            return null;
        } else if(count == 1) {
            return _flat_data.get(0);
        }

        SynergyChatMessage lastValidMessage = null;

        for(int i = 1; i < count; ++i) {
            SynergyChatMessage prev = _flat_data.get(i - 1);
            SynergyChatMessage message = _flat_data.get(i);

            if(message.getSequenceId() == null || prev.getSequenceId() == null) {
                continue;
            }

            long diff = message.getSequenceId() - prev.getSequenceId();
            if(diff == 1) {
                lastValidMessage = message;
            } else if(diff > 1) {
                lastValidMessage = prev;
                break;
            }
        }

        if(lastValidMessage == null) {
            lastValidMessage = _flat_data.get(count - 1);
        }

        mLastValidMessage = lastValidMessage;

        return lastValidMessage;
    }

    @Override
    protected void invalidateCachedUnread() {
        super.invalidateCachedUnread();
        mLastValidMessage = null;
    }

    @Override
    public void onReady(boolean fullRefresh) {
        // Flattens once for the batch that was just loaded, then diffs against the previous rows.
        List<SynergyChatMessage> previous = new ArrayList<>(_flat_data);
        _flat_data = mData.flatten();

        int change = _flat_data.size() - previous.size();

        // Growth below LIMIT marks everything as loaded. For example, 120 rows becoming 150 is a
        // change of 30, which is under 50, so all data is treated as loaded.
        if(change < StructuredMessagesLoadDelegate.LIMIT) {
            mData.setAllDataLoaded(true);
        } else {
            mData.setAllDataLoaded(false);
        }

        updateIds();

        updateData(previous, _flat_data);

        // The list changed, so the cached last valid message may be stale.
        invalidateCachedUnread();
    }

    @Override
    public void prepareFirstLoad() {
        // Only the tree is reset. _flat_data keeps its old rows until the next flatten, whose diff
        // then removes them.
        mData = new ChatMessageTree(null);
    }
}
