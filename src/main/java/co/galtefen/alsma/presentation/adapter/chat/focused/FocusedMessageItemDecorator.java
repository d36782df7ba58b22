/*
 * Lays out and styles focused-thread rows when the RecyclerView's adapter is a
 * DiscussionBoardAdapterWrapper. getItemOffsets adds margins and gaps from a row's position and
 * depth. onDraw picks a rounded background per row, so a root and its deeper replies join into one
 * block. Both skip views that are not message holders or whose data position is below zero. Both
 * compare a row with the next message to tell where a group ends. All sizes are converted from dp
 * once in the constructor.
 */
package co.galtefen.alsma.presentation.adapter.chat.focused;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.utils.DeviceUtils;

public class FocusedMessageItemDecorator extends RecyclerView.ItemDecoration {

	private final int mStartMargin;
	private final int mEndMargin;
	private final int mFirstElementTopOffset;
	private final int mLastElementOffset;
	private final int mSpaceBetweenRootAndChild;
	private final int mRootsOffset;

	public FocusedMessageItemDecorator(Context context) {
		mStartMargin = DeviceUtils.convertDpToPixel(6F, context);
		mEndMargin = DeviceUtils.convertDpToPixel(10F, context);
		mFirstElementTopOffset = DeviceUtils.convertDpToPixel(24F, context);
		mLastElementOffset = DeviceUtils.convertDpToPixel(16F, context);
		mSpaceBetweenRootAndChild = DeviceUtils.convertDpToPixel(1F, context);
		mRootsOffset = DeviceUtils.convertDpToPixel(12F, context);
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
			return;
		}

		DiscussionBoardAdapterWrapper wrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();

		if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
			return;
		}

		DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);

		// dataPosition turns the wrapper position into an index into the message list; below zero
		// means the row holds no message.
		int adapterPosition = wrapper.dataPosition(holder.getAdapterPosition());
		if (adapterPosition < 0) return;

		SynergyChatMessage message = wrapper.getMessageAt(adapterPosition);
		SynergyChatMessage nextMessage = getNextMessage(wrapper, adapterPosition);

		// Example: the first row gets 24dp on top, a later root 12dp, a reply nothing.
		outRect.top = adapterPosition == 0 ? mFirstElementTopOffset : 0;
		if (adapterPosition > 0 && message.getDirectParent() == null) {
			outRect.top += mRootsOffset;
		}

		outRect.left = mStartMargin;
		outRect.right = mEndMargin;

		// Only a root directly followed by a deeper message gets the 1dp gap below it.
		boolean needsSpacing = message.getDirectParent() == null && nextMessage != null && nextMessage.getDepth() > message.getDepth();
		if (needsSpacing) {
			outRect.bottom += mSpaceBetweenRootAndChild;
		}

		// The last row is judged by the wrapped adapter's item count, not the wrapper's own count.
		if (adapterPosition == wrapper.getAdapter().getItemCount() - 1) {
			outRect.bottom += mLastElementOffset;
		}
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
			return;
		}

		DiscussionBoardAdapterWrapper wrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();

		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			if (!(parent.getChildViewHolder(child) instanceof DiscussionBoardMessageViewHolder)) {
				continue;
			}

			DiscussionBoardMessageViewHolder holder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(child);

			int adapterPosition = wrapper.dataPosition(holder.getAdapterPosition());
			if (adapterPosition < 0) continue;

			SynergyChatMessage message = wrapper.getMessageAt(adapterPosition);
			SynergyChatMessage next = getNextMessage(wrapper, adapterPosition);

			int drawable;

			// A root with a deeper next row gets a rounded top, and a lone root is rounded all
			// round. A reply followed by the same or greater depth stays square. A reply that ends
			// its group, with a shallower next row or none, gets a rounded bottom.
			if (message.getDirectParent() == null) {
				if (next != null && next.getDepth() > message.getDepth()) {
					drawable = R.drawable.selector_discussion_board_upper_round;
				} else {
					drawable = R.drawable.selector_discussion_board_all_round;
				}
			} else {
				if (next != null && next.getDepth() >= message.getDepth()) {
					drawable = R.drawable.selector_discussion_board_none_round;
				} else {
					drawable = R.drawable.selector_discussion_board_lower_round;
				}
			}

			holder.handleBackground(drawable);
		}
	}

	@Nullable
	private SynergyChatMessage getNextMessage(DiscussionBoardAdapterWrapper wrapper, int position) {
		// Null for the wrapped adapter's last row; for example, with a count of 5, position 4 has
		// no next message.
		if (wrapper.getAdapter().getItemCount() <= position + 1) return null;

		return wrapper.getMessageAt(position + 1);
	}
}
