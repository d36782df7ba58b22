/*
 * Binds a top-level discussion-board video message into its data-binding layout and supplies
 * DBVideoViewHolder with the views it works through: preview image, play, fullscreen and mute
 * buttons, avatar, title, message text, background and progress bar. The init block reads every
 * layout dimension once and wires the player controls to the base class's play, onFullScreen and
 * onMutePressed. bindVideoAttachment sizes the player as a square from getAttachmentViewMaxWidth,
 * which subtracts those dimensions from the parent width. The preview's visibility follows the
 * pending-start argument and the base isPlaying flag through willStartPlaying.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBinding

import com.bumptech.glide.DrawableRequestBuilder

class DBStructuredRootVideoViewHolder(private val binding: ItemDiscussionBoardStructuredRootVideoBinding, messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener, noReply: Boolean, width: Int) : DBVideoViewHolder(binding.root, messageActionListener, noReply, width) {


    /**
     * These widths and margins are subtracted in getAttachmentViewMaxWidth, and they are read once
     * in init rather than on every bind.
     */
    private val indicatorWidth: Int
    private val avatarWidth: Int
    private val avatarStartMargin: Int
    private val attachmentStartMargin: Int
    private val attachmentEndMargin: Int
    private val decoratorContainerStartMargin: Int
    private val decoratorContainerEndMargin: Int


    private val previewImageView: ImageView
    private val previewPlayBtn: ImageView

    private val muteButton: ImageView

    init {

        val res = binding.root.context.resources
        // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel, while the
        // margins below use getDimensionPixelOffset, which truncates toward zero.
        indicatorWidth = res.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size)
        avatarWidth = res.getDimensionPixelOffset(R.dimen.message_structured_root_avatar_size)
        avatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start)
        attachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start)
        attachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end)
        decoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin)
        decoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin)

        // The player controls sit inside the attachment container, so they are looked up there by
        // id.
        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)

        binding.attachment.findViewById<AppCompatImageButton>(R.id.fullscreen_button)
                .setOnClickListener { onFullScreen() }

        previewPlayBtn.setOnClickListener { play() }

        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    override fun willStartPlaying(willStartPlaying : Boolean) {
        // The preview image shows only when no start is pending and nothing is playing. For
        // example, willStartPlaying=false with isPlaying=true hides it, and the play button
        // follows the same rule.
        previewImageView.visibility = if (!willStartPlaying && !isPlaying) View.VISIBLE else View.GONE
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying) View.GONE else View.VISIBLE
    }

    override fun bindVideoAttachment(message : SynergyChatMessage) {
        // Width and height both take maxWidth, so the player is always square. The value reads the
        // indicator's visibility at this moment, so that visibility should already match the
        // current message.
        val maxWidth = getAttachmentViewMaxWidth(mParentWidth)
        val layoutParams: ViewGroup.LayoutParams = binding.attachment.layoutParams
        layoutParams.width = maxWidth
        layoutParams.height = maxWidth
        binding.attachment.layoutParams = layoutParams
    }

    override fun setAttachment(attachment: AlsmChatAttachment?) {

    }

    override fun setOverride(x: Int, y: Int) {
    }

    override fun getPreviewImageView() : ImageView {
        return previewImageView
    }

    override fun setMuteDrawable(drawable: Int) {
        muteButton.setImageResource(drawable)
    }

    override fun getPlayerView(): View {
        return binding.attachment
    }



    /**
     * When the request builder is null, nothing is loaded and the avatar keeps whatever image it
     * already shows.
     */
    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData?>?) {
        glide?.into(binding.userAvatar)
    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }

    override fun setMessage(message: SynergyChatMessage?) {
        binding.message = message
    }

    override fun handleBackground(drawable: Int) {
        binding.bgLayer.setBackgroundResource(drawable)
    }

    override fun getMessageField(): TextView {
        return binding.messageField
    }

    override fun showImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.VISIBLE
    }

    override fun cancelImageAttachmentProgress() {
        binding.attachmentProgress.visibility = View.GONE
    }

    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        // This is the width left after every horizontal decoration. With containerWidth 1080, both
        // container margins 16, a visible 24 indicator, zero root padding, avatar 120 and the
        // other three margins 16: 1080-16-16-24-0-120-16-16-16 = 856. Nothing clamps the result,
        // so a narrow container can give zero or a negative size.
        return containerWidth - decoratorContainerEndMargin - decoratorContainerStartMargin -
                (if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0) -
                (binding.root.paddingStart + binding.root.paddingEnd) - avatarWidth -
                avatarStartMargin - attachmentStartMargin - attachmentEndMargin
    }

    /**
     * Both attachment getters return null, so this holder offers no image-attachment binding or
     * view; the video is reached through getPlayerView instead.
     */
    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }
}
