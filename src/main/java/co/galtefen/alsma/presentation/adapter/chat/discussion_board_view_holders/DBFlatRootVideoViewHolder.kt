/*
 * Binds one video message in the flat discussion-board feed to the data-bound root layout and
 * implements the view accessors and hooks that FlatFeedDbVideoViewHolder calls. Construction hands
 * the root view and an Optional-wrapped bubble color to the base class. After that, init reads the
 * layout dimensions and finds the preview, play, fullscreen and mute controls inside the
 * attachment view, and it connects each to a base-class playback action. When a video is bound,
 * the player becomes a square whose side is whatever width remains after the avatar, margins,
 * optional indicator and root padding are removed.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBinding

import com.annimon.stream.Optional
import com.bumptech.glide.DrawableRequestBuilder

class DBFlatRootVideoViewHolder(
    private val binding: ItemDiscussionBoardFlatFeedRootVideoBinding,
    messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener,
    messageProvider: FlatFeedMessageViewHolder.IMessageProvider,
    bubbleColor: Int?,
    noReply: Boolean,
    width: Int
) : FlatFeedDbVideoViewHolder(
    binding.root,
    messageActionListener,
    messageProvider,
    Optional.ofNullable(bubbleColor),
    noReply,
    width
) {

    /**
     * The cached sizes feed the width subtraction in getAttachmentViewMaxWidth, and the avatar
     * size comes from the root-specific dimension. The indicator is read with
     * getDimensionPixelSize, which rounds up to a minimum of one pixel when non-zero, and the rest
     * with getDimensionPixelOffset, which truncates.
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
        indicatorWidth = res.getDimensionPixelSize(R.dimen.message_flat_unread_indicator_size)
        avatarWidth = res.getDimensionPixelOffset(R.dimen.message_flat_root_avatar_size)
        avatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start)
        attachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start)
        attachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end)
        decoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin)
        decoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin)

        // All three controls are children of binding.attachment found by id, and each must be
        // present there or the non-null field assignment fails.
        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)
        binding.attachment.findViewById<AppCompatImageButton>(R.id.fullscreen_button)
            .setOnClickListener { onFullScreen() }
        previewPlayBtn.setOnClickListener { play() }
        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * Both the preview image and the play button hide as soon as playback is pending or active,
     * and they reappear only when neither is true.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (!willStartPlaying && !isPlaying()) View.VISIBLE else View.GONE
        previewPlayBtn.visibility = if (!willStartPlaying && !isPlaying()) View.VISIBLE else View.GONE
    }

    /**
     * Applies the computed maximum to both dimensions and reassigns the params so the square size
     * is laid out.
     */
    override fun bindVideoAttachment(message: SynergyChatMessage) {
        val desiredAttachmentWidth = getAttachmentViewMaxWidth(mParentWidth)
        val params = binding.attachment.layoutParams
        params.width = desiredAttachmentWidth
        params.height = desiredAttachmentWidth
        binding.attachment.layoutParams = params
    }

    override fun getPreviewImageView(): ImageView = previewImageView

    override fun setMuteDrawable(drawable: Int) {
        muteButton.setImageResource(drawable)
    }

    override fun getPlayerView(): View = binding.attachment

    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData>?) {
        glide?.into(binding.userAvatar)
    }

    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }

    override fun setAttachment(attachment: AlsmChatAttachment?) {

    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }

    override fun setMessage(message: SynergyChatMessage?) {
        binding.message = message
    }

    override fun setOverride(x: Int, y: Int) {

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

    /**
     * The indicator's width counts only if it is visible now. For example, from 1080 take away a
     * 120 root avatar, a 24 avatar margin, four 16 margins (64), a visible 24 indicator and 8+8
     * padding, which leaves 1080-120-24-64-24-16 = 832.
     */
    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        val indicatorWidth = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        return containerWidth - avatarWidth - avatarStartMargin - attachmentStartMargin -
                attachmentEndMargin - decoratorContainerEndMargin - decoratorContainerStartMargin - indicatorWidth -
                (binding.root.paddingStart + binding.root.paddingEnd)
    }

    /**
     * A null bubbleColor makes the !! throw, so callers need a value here.
     */
    override fun setBubbleColor(bubbleColor: Int?) {
        setBubbleColor(color = bubbleColor!!)
    }

    /**
     * Only the background layer is tinted in this layout.
     */
    protected fun setBubbleColor(color: Int) {
        BindingAdapters.setTintBg(binding.bgLayer, color)
    }
}
