/*
 * Renders a discussion-board message in the focused layout through
 * ItemDiscussionBoardFocusedBinding. Each override from the base holder writes a binding variable
 * or sets a view's state. Links in the message text are clickable, and attachments take the full
 * container width.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemDiscussionBoardFocusedBinding

import com.bumptech.glide.DrawableRequestBuilder

class FocusedMessageViewHolder(private val binding: ItemDiscussionBoardFocusedBinding,
                               listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                               noReply: Boolean, width: Int)
    : FocusedFeedMessageViewHolder(binding.root, listener, noReply, width) {

    private val padding: Int
    private val paddingMultiplier: Int

    init {
        // Installs LinkMovementMethod only when the text view lacks it, so links in the spanned
        // message respond to taps.
        if (binding.messageField.movementMethod !is LinkMovementMethod) {
            binding.messageField.movementMethod = LinkMovementMethod.getInstance()
        }

        // Both sizes are converted from dp to pixels by DeviceUtils for the row's context, once
        // per holder.
        paddingMultiplier = DeviceUtils.convertDpToPixel(18f, binding.rootView.context)
        padding = DeviceUtils.convertDpToPixel(26f, binding.rootView.context)

        // Passed to the layout so it can react to the reply setting.
        binding.noReply = noReply
    }

    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData>?) {
        glide?.into(binding.userAvatar)
    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }

    override fun setMessage(message: SynergyChatMessage?) {
        // A null message sets both message and messageText to null.
        binding.message = message
        binding.messageText = message?.spannedMessage
    }

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    /**
     * Expects the layout's attachment include to be present. The !! throws if its binding is null.
     */
    override fun getAttachmentImageView(): ImageView = binding.attachment!!.attachmentPic

    override fun getAttachment(): ViewDataBinding = binding.attachment!!

    override fun setAttachment(attachment: AlsmChatAttachment?) {
        binding.setAttachment(attachment)
    }


    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
    }

    override fun getMessageField(): TextView = binding.messageField

    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        // Uses the container width unchanged. For example, 1080 gives 1080, with no margin
        // subtracted.
        return containerWidth
    }

    /**
     * Does nothing for this layout; x and y are ignored.
     */
    override fun setOverride(x: Int, y: Int) {}
}
