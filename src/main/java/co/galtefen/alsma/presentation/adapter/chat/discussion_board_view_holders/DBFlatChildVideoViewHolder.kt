/*
 * Binds one video message in the flat discussion-board feed to a data-bound child layout and
 * supplies the views and hooks that the FlatFeedDbVideoViewHolder base class drives. The
 * constructor passes the root view up and wraps the nullable bubble color in an Optional. Then
 * init caches pixel dimensions and finds the preview, play, fullscreen and mute controls inside
 * the attachment view, and it routes their clicks to the base class's playback methods. When the
 * base class binds a video, the player is sized to a square whose side is the row width less the
 * avatar, the margins, the unread indicator (if shown) and padding.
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
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBinding

import com.annimon.stream.Optional
import com.bumptech.glide.DrawableRequestBuilder

class DBFlatChildVideoViewHolder(
    private val binding: ItemDiscussionBoardFlatFeedChildVideoBinding,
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
     * These pixel sizes are read once and all are subtracted in getAttachmentViewMaxWidth. The
     * indicator uses getDimensionPixelSize, which rounds and keeps any non-zero size at one pixel
     * or more, while the others use getDimensionPixelOffset, which truncates.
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
        avatarWidth = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_size)
        avatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_avatar_margin_start)
        attachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_start)
        attachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_flat_attachment_margin_end)
        decoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_start_margin)
        decoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_flat_end_margin)

        // The controls are looked up with findViewById inside binding.attachment, so they must
        // exist in the player layout or these non-null fields fail at construction.
        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)
        binding.attachment.findViewById<AppCompatImageButton>(R.id.fullscreen_button)
            .setOnClickListener { onFullScreen() }
        previewPlayBtn.setOnClickListener { play() }
        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    /**
     * The preview and play button stay visible only while playback is neither about to start nor
     * running, and either flag hides both.
     */
    override fun willStartPlaying(willStartPlaying: Boolean) {
        previewImageView.visibility = if (!willStartPlaying && !isPlaying()) View.VISIBLE else View.GONE
        previewPlayBtn.visibility = if (!willStartPlaying && !isPlaying()) View.VISIBLE else View.GONE
    }

    /**
     * Both width and height take the same value, which makes a square player, and the layoutParams
     * are assigned back so the new size takes effect.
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
     * The result depends on the indicator's visibility at call time. For example, a 1080 container
     * with a 96 avatar, 24 avatar margin, four 16 margins, a visible 24 indicator and no padding
     * gives 1080-96-24-64-24 = 872, or 896 with the indicator hidden.
     */
    override fun getAttachmentViewMaxWidth(containerWidth: Int): Int {
        val indicatorWidth = if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0
        return containerWidth - avatarWidth - avatarStartMargin - attachmentStartMargin -
                attachmentEndMargin - decoratorContainerEndMargin - decoratorContainerStartMargin - indicatorWidth -
                (binding.root.paddingStart + binding.root.paddingEnd)
    }

    /**
     * Callers must pass a non-null color, because the !! throws on null.
     */
    override fun setBubbleColor(bubbleColor: Int?) {
        setBubbleColor(color = bubbleColor!!)
    }

    /**
     * Tints the quoted-text view as well as the background layer, so both match the bubble.
     */
    protected fun setBubbleColor(color: Int) {
        BindingAdapters.setTintBg(binding.bgLayer, color)
        BindingAdapters.setTintBg(binding.quotedText, color)
    }
}
