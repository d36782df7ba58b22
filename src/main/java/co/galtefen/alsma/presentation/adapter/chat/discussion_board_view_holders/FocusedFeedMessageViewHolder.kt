/*
 * Adds nothing to DiscussionBoardMessageViewHolder; it is a shared abstract base for focused-feed
 * rows.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.view.View

abstract class FocusedFeedMessageViewHolder(itemView: View,
                                            listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                            noReply: Boolean, width: Int)
    : DiscussionBoardMessageViewHolder(itemView, listener, noReply, width) {
}
