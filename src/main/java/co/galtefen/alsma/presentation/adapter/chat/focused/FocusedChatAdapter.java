/*
 * Feeds a RecyclerView from a ChatMessageTree. Each mutator first calls the base adapter, then
 * changes mData. It then flattens the tree into _flat_data, rebuilds the id set and sends DiffUtil
 * the difference between a snapshot of the old flat list and the new one. Binding, view types,
 * getMessageAt and the item count all read _flat_data, so a tree change shows only after a
 * reflatten. Paged loading runs through FocusedMessagesLoadDelegate. It starts on attach and
 * returns batches through onAddedWithParent, onAddedParentless and onReady.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class FocusedChatAdapter extends DiscussionBoardAdapter
        implements ITransformerHelperCallbacks<SynergyChatMessage, ChatMessageTree> {

	/**
	 * View types: ROOT is for a message whose parents trail holds exactly one entry, NORMAL for
	 * every other row.
	 */
	private static final int ROOT = 0;
	private static final int NORMAL = 1;

	private final IMessagesEvents mListener;
	private final RequestManager mRequestManager;

	private final IHtmlParser mHtmlParser;

	private final FocusedMessagesLoadDelegate mLoadDelegate;

	/**
	 * The tree flattened into display order; every adapter position indexes into this list.
	 */
	private List<SynergyChatMessage> _flat_data;
	/**
	 * Root holder with a null message; prepareFirstLoad replaces it with a fresh empty one.
	 */
	private ChatMessageTree mData = new ChatMessageTree(null);
	/**
	 * Decimal id strings and guids of flattened messages; created lazily by updateIds and only
	 * ever added to in this class.
	 */
	private Set<String> mAvailableMessageIds;

	public FocusedChatAdapter(IMessagesEvents listener,
	                          IDiscussionBoardAdapterDataProvider dataProvider,
	                          RequestManager requestManager,
	                          IHtmlParser parser,
	                          boolean noReply) {
		super(noReply);

		_flat_data = new ArrayList<>();
		mListener = listener;
		mRequestManager = requestManager;
		// The delegate gets this adapter as its transformer callbacks, so loaded batches come back
		// through the onAdded… methods and onReady.
		mLoadDelegate = new FocusedMessagesLoadDelegate(this, dataProvider);
		mHtmlParser = parser;
	}

	@Override
	public void setUnReadMessagesById(List<Long> unreadMessages) {
		// Marks as read each flat message whose id appears in the list, stopping the inner scan at
		// the first match; no notify is sent, so rows change only on their next bind.
		if (_flat_data == null || unreadMessages == null) return;

		int listSize = _flat_data.size();
		int unreadSize = unreadMessages.size();

		for (int i = 0; i < listSize; i++) {
			SynergyChatMessage message = _flat_data.get(i);
			for (int j = 0; j < unreadSize; j++) {
				Long id = unreadMessages.get(j);

				if (message.getId() == id) {
					message.setRead(true);
					break;
				}
			}
		}
	}

	@Override
	public void addAll(@NonNull List<? extends SynergyChatMessage> items) {
		super.addAll(items);
		// Snapshot taken before the tree changes, so the diff compares the list before and after.
		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);
		for (SynergyChatMessage item : items) {
			mData.addChild(item);
		}

		// Order matters: reflatten first, since both updateIds and the diff read the new
		// _flat_data.
		_flat_data = mData.flatten();
		updateIds();
		updateData(oldData, _flat_data);
	}

	@Override
	public void add(@NonNull SynergyChatMessage item) {
		super.add(item);
		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);
		mData.addChild(item);

		_flat_data = mData.flatten();
		updateIds();
		updateData(oldData, _flat_data);
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		// Loading starts when the list is attached; initialLoad returns early while another
		// request is still subscribed.
		if (mLoadDelegate != null) {
			mLoadDelegate.initialLoad();
		}
	}

	@Override
	public void loadMore() {
		// Next page without reload; the delegate ignores it when a request is running or no more
		// pages are expected.
		mLoadDelegate.loadData(false, false, null);
	}

	@NonNull
	@Override
	public DiscussionBoardMessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		if (viewType == ROOT) {
			return DiscussionBoardViewHolderFactory.newFocusedRootMessageInstance(viewGroup, this, mIsNoReply);
		}

		return DiscussionBoardViewHolderFactory.newInstance(viewGroup, this, mIsNoReply);
	}

	@Override
	public void onBindViewHolder(@NonNull DiscussionBoardMessageViewHolder holder, int position) {
		SynergyChatMessage message = _flat_data.get(position);
		holder.setNoReply(mIsNoReply);
		holder.bind(message, mRequestManager, mHtmlParser);
	}

	@Override
	public int getItemCount() {
		return _flat_data.size();
	}

	@Override
	public void onUserAvatarClick(SynergyChatMessage item) {
	}

	/**
	 * Computes the diff on the calling thread and sends it to getDiffCallback() when one is set,
	 * otherwise straight to this adapter.
	 */
	private void updateData(List<SynergyChatMessage> from, List<SynergyChatMessage> to) {
		ChatDiffCallback callback = new ChatDiffCallback(from, to);
		DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
		if (getDiffCallback() == null) {
			result.dispatchUpdatesTo(this);
		} else {
			result.dispatchUpdatesTo(getDiffCallback());
		}
	}

	@Override
	public int getItemViewType(int position) {
		SynergyChatMessage message = _flat_data.get(position);

		// Example: a trail of size 1 gives ROOT and the focused root holder; size 2 or more gives
		// NORMAL.
		return message.getParentsTrail().size() == 1 ? ROOT : NORMAL;
	}

	@NonNull
	@Override
	public SynergyChatMessage getMessageAt(int position) {
		return _flat_data.get(position);
	}

	@Override
	public void onReplyClick(SynergyChatMessage item) {
		mListener.onReplyForMessage(item);
	}

	@Override
	public void onAttachmentClick(AlsmChatAttachment attachment) {
		mListener.onAttachmentClick(attachment);
	}

	private void updateIds() {
		if (mAvailableMessageIds == null) {
			// Sized with 64 spare slots above the current list length.
			mAvailableMessageIds = new HashSet<>(_flat_data.size() + 64);
		}

		Stream.of(_flat_data).forEach(it -> {
			// Id 0 is skipped, so a message known only by guid registers through the guid branch
			// alone.
			if (it.getId() != 0) {
				mAvailableMessageIds.add(String.valueOf(it.getId()));
			}

			if (!TextUtils.isEmpty(it.getGuid())) {
				mAvailableMessageIds.add(it.getGuid());
			}
		});
	}

	@Override
	public void reloadAll(boolean hasMore) {
		super.reloadAll(hasMore);
		// Reloads from the newest message the base adapter holds; hasMore is passed as the
		// delegate's forceReload flag.
		mLoadDelegate.loadData(true, hasMore, getLatestMessage());
	}

	@Override
	public void updateItems(@NonNull List<? extends SynergyChatMessage> items) {
		super.updateItems(items);

		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);

		// Items are updated in the tree without notifying, so one flatten and one diff cover the
		// whole batch.
		Stream.of(items).forEach(it -> updateMessage(it, false));

		_flat_data = mData.flatten();
		updateIds();
		updateData(oldData, _flat_data);
	}

	@Override
	public void addFromSocket(@NonNull SynergyChatMessage item) {
		super.addFromSocket(item);

		// A reply whose parent is already listed goes through add and shows at once; otherwise it
		// is parked as parentless with true, and a parentless message becomes a root. These last
		// two branches do not reflatten here.
		if (item.getDirectParent() != null) {
			if (hasParentAvailable(item)) {
				add(item);
			} else {
				mData.addParentless(new ChatMessageTree(item), true);
			}
		} else {
			mData.addRootMessageFromSocket(item);
		}
	}

	@Override
	public void updateMessage(@NonNull SynergyChatMessage item, boolean notify) {
		super.updateMessage(item, notify);

		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);

		// The node is looked up by depth and id string; when none is found the tree is left as is,
		// but with notify the list is still reflattened and diffed.
		mData.findChildTreeAtLevel(item.getDepth(), item.getIdString()).executeIfPresent(it -> it.update(item));

		if (notify) {
			_flat_data = mData.flatten();
			updateIds();
			updateData(oldData, _flat_data);
		}
	}

	@Override
	public void removeMessage(@NonNull SynergyChatMessage message) {
		super.removeMessage(message);

		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);

		// The node is found by depth and id, then removed through its own parent.
		mData.findChildTreeAtLevel(message.getDepth(), message.getIdString())
				.executeIfPresent(it ->
						                  it.getParent().removeChild(message));

		_flat_data = mData.flatten();
		updateIds();
		updateData(oldData, _flat_data);
	}

	@NonNull
	@Override
	public List<SynergyChatMessage> getMessages() {
		// Returns the live list, not a copy; it is replaced on every reflatten.
		return _flat_data;
	}

	@Override
	public void fillDataHole(@NonNull DataHoleScrollListener.DataHoleScrollDirection direction) {
		DataHole hole = getDataHole();
		if (hole == null) return;

		// Scrolling UP anchors on the hole's end and loads PAST; DOWN anchors on its start and
		// loads FUTURE. Example: a hole spanning 10 to 20 scrolled down loads future messages
		// after the one at position 10.
		int index = direction == DataHoleScrollListener.DataHoleScrollDirection.UP ? hole.getEnd() : hole.getStart();
		if (index < 0) return;
		SynergyChatMessage message = getMessageAt(index);

		mLoadDelegate.fillDataHole(message, direction == DataHoleScrollListener.DataHoleScrollDirection.DOWN ?
				StreamLoadDirection.FUTURE : StreamLoadDirection.PAST);
	}

	@Override
	public void invalidateMessages(List<? extends SynergyChatMessage> messages) {
		for (SynergyChatMessage message : messages) {
			// indexOf uses the messages' equals; messages not in the flat list are skipped.
			int index = _flat_data.indexOf(message);
			if (index < 0) continue;
			notifyItemChanged(index, true);
		}
	}

	@Override
	public boolean hasParentAvailable(SynergyChatMessage message) {
		// Matches the given message's direct parent against the recorded ids and guids.
		return mAvailableMessageIds != null && message.getDirectParent() != null
				&& mAvailableMessageIds.contains(message.getDirectParent().getId());
	}

	@Override
	public void onAddedWithParent(List<ChatMessageTree> trees) {
		// Trees matched to a parent go under the root; nothing shows until onReady reflattens.
		for (ChatMessageTree tree : trees) {
			mData.addChild(tree);
		}
	}

	@Override
	public void onAddedParentless(List<ChatMessageTree> trees) {
		for (ChatMessageTree tree : trees) {
			// Passes false here, where addFromSocket passes true.
			mData.addParentless(tree, false);
		}
	}

	@Override
	public void onReady(boolean updateView) {
		List<SynergyChatMessage> oldData = new ArrayList<>(_flat_data);
		_flat_data = mData.flatten();

		// Fewer than LIMIT new flat rows marks all data loaded. Example: 40 rows growing to 70
		// adds 30 < 50, so true; 40 to 95 adds 55, so false.
		if (_flat_data.size() - oldData.size() < FocusedMessagesLoadDelegate.LIMIT) {
			mData.setAllDataLoaded(true);
		} else {
			mData.setAllDataLoaded(false);
		}

		updateIds();
		updateData(oldData, _flat_data);

		invalidateCachedUnread();
	}

	@Override
	public void prepareFirstLoad() {
		// Discards the whole tree; _flat_data and the id set keep their contents until the next
		// reflatten.
		mData = new ChatMessageTree(null);
	}

	@Override
	public void onMessagePopUp(SynergyChatMessage message) {
		mListener.onMessagePopUp(message);
	}
}
