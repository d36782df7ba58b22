/*
 * Binds a focused root message of a discussion board into its data-binding layout and supplies the
 * views and setters that the FocusedFeedMessageViewHolder base class calls. Most overrides either
 * forward one value to a binding variable or return a view from the binding. The attachment
 * getters expect the included attachment layout to be present. The one override with real logic is
 * handleImageAttachment. It shows the progress bar, works out a target pixel size from the
 * attachment's stored width and height, and asks Glide to load the image at that size into the
 * attachment view, with this holder as the request listener.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import co.galtefen.alsma.data.models.chat.AlsmChatAttachment
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBinding

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.RequestManager

class FocusedRootMessageViewHolder(private val binding: ItemDiscussionBoardFocusedRootBinding,
                                   listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                   isNoReply: Boolean,
                                   width: Int) : FocusedFeedMessageViewHolder(binding.root, listener, isNoReply, width) {

    init {
        // Setting LinkMovementMethod makes spans in the message text clickable; the check avoids
        // replacing it when it is already set.
        if (binding.messageField.movementMethod !is LinkMovementMethod) {
            binding.messageField.movementMethod = LinkMovementMethod.getInstance()
        }
        // The no-reply flag is exposed to the layout's binding expressions.
        binding.noReply = isNoReply
    }

    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData?>?) {
        glide?.into(binding.userAvatar)
    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }

    override fun setMessage(message: SynergyChatMessage?) {
        binding.message = message
        // Both the message object and its spanned text are bound, so layout expressions can use
        // either one.
        binding.messageText = message?.spannedMessage
    }

    /**
     * The !! throws if the attachment include binding is null, and so does getAttachment below.
     */
    override fun getAttachmentImageView(): ImageView = binding.attachment!!.attachmentPic

    override fun getAttachment(): ViewDataBinding = binding.attachment!!

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    override fun setAttachment(attachment: AlsmChatAttachment?) {
        binding.setAttachment(attachment)
    }

    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
    }

    override fun getMessageField(): TextView = binding.messageField

    override fun handleImageAttachment(attachment: AlsmChatAttachment, requestManager: RequestManager) {
        showImageAttachmentProgress()

        // Width divided by height, so an 800x600 image gives 1.33 and a 400x1000 image gives 0.4.
        val aspectRatio = attachment.width.toFloat() / attachment.height.toFloat()

        val imageData = ImageData.ofRelativeUrl(attachment.fileUrl)

        val params = getAttachmentImageView().layoutParams
        // Ratios from 0.75 to 1.5 take the full parent width and a wrapped height. With a parent
        // of 1080, an 800x600 image gives widthRatio 0.74 and a height of 810.
        if (isImageAspectRationInRange(aspectRatio)) {
            val correctWidth = mParentWidth
            val widthRatio: Float = attachment.width / correctWidth.toFloat()
            val correctHeight: Float = attachment.height / widthRatio

            requestManager.load(imageData)?.listener(this)?.override(correctWidth, correctHeight.toInt())?.into(getAttachmentImageView())
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val correctWidth: Int
            val correctHeight: Int

            // Tall images outside the range are fitted to the view's maxHeight. With maxHeight
            // 600, a 400x1000 image gives heightRatio 1.67 and a width of 240. Wide ones use the
            // parent width as in the in-range case.
            if (aspectRatio < 1F) {
                correctHeight = getAttachmentImageView().maxHeight
                val heightRatio = attachment.height / correctHeight.toFloat()
                correctWidth = (attachment.width / heightRatio).toInt()
            } else {
                correctWidth = mParentWidth
                val widthRatio = attachment.width / correctWidth.toFloat()
                correctHeight = (attachment.height / widthRatio).toInt()
            }
            // Out-of-range images get a view height fixed at maxHeight instead of wrapping.
            params.height = getAttachmentImageView().maxHeight
            requestManager.load(imageData)?.listener(this)?.override(correctWidth, correctHeight)?.into(getAttachmentImageView())
        }
        // The params are assigned back so the view picks up the changed height.
        getAttachmentImageView().layoutParams = params
    }

    private fun isImageAspectRationInRange(aspectRatio: Float): Boolean {
        // Both bounds are inclusive.
        return aspectRatio >= 0.75f && aspectRatio <= 1.5f
    }

    /**
     * The attachment may be as wide as the whole container.
     */
    override fun getAttachmentViewMaxWidth(containerWidth: Int) = containerWidth

    override fun setOverride(x: Int, y: Int) {

    }
}
