/*
 * Lays out and paints the threaded chat list. getItemOffsets sets side margins, an extra gap above
 * each root after the first row, and margins at the start and end of the list. onDraw picks a
 * background for each message row so that a root and the replies that follow it form one rounded
 * block. Both steps act only when the RecyclerView's adapter is a DiscussionBoardAdapterWrapper.
 * They map holder positions to data indexes through dataPosition and read messages through the
 * wrapper.
 */
package co.galtefen.alsma.presentation.adapter.chat.structured;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public class StructuredMessageItemDecorator extends RecyclerView.ItemDecoration {
    private final int mStartMargin;
    private final int mEndMargin;

    private final int mFirstElementTopMargin;
    private final int mLastElementMargin;
    private final int mRootsTopMargin;

    public StructuredMessageItemDecorator(Context context) {
        mStartMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_start_margin);
        mEndMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_end_margin);
        mFirstElementTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_first_element_top_margin);
        mLastElementMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_last_element_bottom_margin);
        mRootsTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_structured_root_top_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Other adapters get the default offsets.
        if(!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }

        DiscussionBoardAdapterWrapper adapter = (DiscussionBoardAdapterWrapper) parent.getAdapter();

        // Rows that are not message rows get the first-element top margin and an extra bottom
        // margin.
        if(!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
            outRect.top = mFirstElementTopMargin;
            outRect.bottom += mLastElementMargin;
            return;
        }

        DiscussionBoardMessageViewHolder viewHolder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);
        int adapterPosition = viewHolder.getAdapterPosition();

        int index = adapter.dataPosition(adapterPosition);
        // A negative data index means the row is not a message, so it keeps the default offsets.
        if(index < 0) {
            return;
        }

        SynergyChatMessage current = adapter.getMessageAt(index);
        getNextMessage(adapter, index);

        // For example, the root at index 0 gets only mFirstElementTopMargin, while a root at index
        // 3 gets 0 plus mRootsTopMargin, separating threads.
        outRect.top = index == 0 ? mFirstElementTopMargin : 0;

        if(index > 0 && current.getDirectParent() == null) { // root
            outRect.top += mRootsTopMargin;
        }

        outRect.left = mStartMargin;
        outRect.right = mEndMargin;

        // The data index is compared with the wrapped adapter's count, so only the last message
        // gets the bottom margin.
        if(index == adapter.getAdapter().getItemCount() - 1) {
            outRect.bottom += mLastElementMargin;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }

        DiscussionBoardAdapterWrapper adapter = (DiscussionBoardAdapterWrapper) parent.getAdapter();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);

            if(!(parent.getChildViewHolder(child) instanceof DiscussionBoardMessageViewHolder)) {
                continue;
            }

            DiscussionBoardMessageViewHolder viewHolder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(child);
            int position = viewHolder.getAdapterPosition();
            int index = adapter.dataPosition(viewHolder.getAdapterPosition());

            // holder is being removed by adapter, but not by the recycler view
            if(position == -1) {
                continue;
            }

            SynergyChatMessage item = adapter.getMessageAt(index);
            SynergyChatMessage next = getNextMessage(adapter, index);

            boolean isRoot = item.getDirectParent() == null;
            int depth = item.getDepth();

            int resId;

            // Takes the list root(0), reply(1), reply(1), root(0). The first root is followed by a
            // deeper row and gets upper rounding. The first reply is followed by another reply and
            // gets no rounding. The second reply is followed by a shallower root and gets lower
            // rounding. The final root has no next row and is fully rounded.
            if (isRoot) { // if we're root
                if (next != null && next.getDepth() > depth) { // upper
                    resId = R.drawable.selector_discussion_board_upper_round;
                } else {
                    resId = R.drawable.selector_discussion_board_all_round;
                }
            } else {
                if (next == null || (next.getDepth() < depth && next.getDirectParent() == null)) { // lower
                    resId = R.drawable.selector_discussion_board_lower_round;
                } else {
                    resId = R.drawable.selector_discussion_board_none_round;
                }
            }

            viewHolder.handleBackground(resId);
        }
    }

    @Nullable
    private SynergyChatMessage getNextMessage(DiscussionBoardAdapterWrapper wrapper, int index) {
        int itemCount = wrapper.getAdapter().getItemCount();

        // Returns null when the index is the last item in the wrapped adapter.
        if(itemCount <= index + 1) {
            return null;
        }

        return wrapper.getMessageAt(index + 1);
    }
}
