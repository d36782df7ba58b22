/*
 * Sets the spacing around each row of the flat feed and picks the rounded background of each
 * message row from its place in its group. It works only when the RecyclerView's adapter is a
 * DiscussionBoardAdapterWrapper, whose wrapped adapter is cast to FlatFeedChatAdapter to read the
 * group element at a data position. Margins come from dimension resources read once in the
 * constructor.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.SynergyChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public class FlatFeedItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mTopMargin;
    private final int mStartMargin;
    private final int mEndMargin;
    private final int mTopQuoteMargin;
    private final int mLastBottomMargin;
    private final int mFirstTopMargin;

    public FlatFeedItemSpaceDecoration(Context context) {
        super();

        mTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_top_margin);
        mStartMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_start_margin);
        mEndMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_end_margin);
        mTopQuoteMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_top_quote_margin);
        mLastBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_last_element_bottom_margin);
        mFirstTopMargin = context.getResources().getDimensionPixelSize(R.dimen.item_db_flat_first_element_top_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so the += steps below add to zero.
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof DiscussionBoardAdapterWrapper)) {
            return;
        }

        DiscussionBoardAdapterWrapper dbWrapper = (DiscussionBoardAdapterWrapper) parent.getAdapter();
        // Converts the wrapper's adapter position into a position in the wrapped data. itemCount
        // here is the index of the last data item, not a count.
        int position = dbWrapper.dataPosition(parent.getChildAdapterPosition(view));
        int itemCount = dbWrapper.getAdapter().getItemCount() - 1;
        // Rows that are not message holders get the normal top margin and the last-row bottom
        // margin.
        if (!(parent.getChildViewHolder(view) instanceof DiscussionBoardMessageViewHolder)) {
            outRect.top += mTopMargin;
            outRect.bottom = mLastBottomMargin;
            return;
        }

        DiscussionBoardMessageViewHolder itemHolder = (DiscussionBoardMessageViewHolder) parent.getChildViewHolder(view);
        // Only positions inside the data get message spacing; position -1 is skipped.
        if (dbWrapper.getAdapter().getItemCount() > position &&
                dbWrapper.getAdapter().getItemCount() > 0 && position != -1) {
            FlatFeedChatAdapter adapter = (FlatFeedChatAdapter) dbWrapper.getDiscussionBoardAdapter();
            IGroupElement<SynergyChatMessage> element = adapter.getGroupElementItem(position);

            // The first row starts from its own top margin and still receives the type margin
            // below, so a root first row gets mFirstTopMargin plus mTopMargin.
            if (position == 0) {
                outRect.top = mFirstTopMargin;
            }

            // Quoted messages get the quote margin, roots get the normal top margin, and replies
            // without a quote get none, so they sit directly against the row above.
            if (element.hasQuote()) {
                outRect.top += mTopQuoteMargin;
            } else if (element.get().getParentMessageId() == null) {
                outRect.top += mTopMargin;
            } else {
                outRect.top += 0;
            }

            outRect.left = mStartMargin;
            outRect.right = mEndMargin;

            // The background is set on the holder during offset calculation, so it is refreshed
            // each time offsets are measured.
            itemHolder.handleBackground(handleBackground(element));


            // Only the last data row gets the extra bottom margin.
            if (position == itemCount) {
                outRect.bottom = mLastBottomMargin;
            }

        }
    }

    @DrawableRes
    private int handleBackground(IGroupElement<SynergyChatMessage> chat) {
        // An element that is both first and last in its group gets all corners rounded, a first
        // element the upper corners, a last element the lower corners, and a middle element none.
        if (chat.isFirst() && chat.isLast()) {
            return R.drawable.selector_discussion_board_all_round;
        } else if (chat.isFirst()) {
            return R.drawable.selector_discussion_board_upper_round;
        } else if (chat.isLast()) {
            return R.drawable.selector_discussion_board_lower_round;
        } else {
            return R.drawable.selector_discussion_board_none_round;
        }
    }
}
