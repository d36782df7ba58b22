/*
 * Binds a reply video message in a discussion-board thread, indenting each row by its depth. It
 * fills the same role for DBVideoViewHolder as the root video holder: concrete preview, play,
 * fullscreen and mute views, plus avatar, title, text, background and progress. bind sets the
 * start padding from the depth, delegates to the base bind, and then pushes the base noReply flag
 * into the layout. The player is sized as a square from the parent width minus every margin,
 * avatar, indicator and root padding. The preview's visibility tracks the pending-start argument
 * and the base isPlaying flag.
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
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.HtmlParser.IHtmlParser
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBinding

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.RequestManager

class DBStructuredVideoViewHolder(private val binding: ItemDiscussionBoardStructuredVideoBinding, messageActionListener: DiscussionBoardMessageViewHolder.IMessageActionListener, noReply: Boolean, width: Int) : DBVideoViewHolder(binding.root, messageActionListener, noReply, width) {


    /**
     * Both values are computed once per holder from 26f and 18f through
     * DeviceUtils.convertDpToPixel, and getPaddingStart combines them. Depth 0 gives depthPadding
     * alone; depth 3 gives depthPadding + 3 × depthPaddingMultiplier.
     */
    private val depthPadding: Int = DeviceUtils.convertDpToPixel(26f, binding.root.context)
    private val depthPaddingMultiplier: Int = DeviceUtils.convertDpToPixel(18f, binding.root.context)

    /**
     * These are read once in init and subtracted in getAttachmentViewMaxWidth on each call.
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
        // getDimensionPixelSize rounds and keeps a non-zero size at least one pixel; the offsets
        // below truncate toward zero instead.
        indicatorWidth = res.getDimensionPixelSize(R.dimen.message_structured_unread_indicator_size)
        // The avatar width comes from message_structured_avatar_size, a separate dimension from
        // the root holder's message_structured_root_avatar_size.
        avatarWidth = res.getDimensionPixelOffset(R.dimen.message_structured_avatar_size)
        avatarStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_avatar_margin_start)
        attachmentStartMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_start)
        attachmentEndMargin = res.getDimensionPixelOffset(R.dimen.message_structured_attachment_margin_end)
        decoratorContainerStartMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_start_margin)
        decoratorContainerEndMargin = res.getDimensionPixelOffset(R.dimen.item_db_structured_end_margin)

        // The preview and the controls are found inside the attachment container by id.
        previewImageView = binding.attachment.findViewById(R.id.preview_image_view)
        previewPlayBtn = binding.attachment.findViewById(R.id.preview_play_button)

        binding.attachment.findViewById<AppCompatImageButton>(R.id.fullscreen_button)
                .setOnClickListener { onFullScreen() }

        previewPlayBtn.setOnClickListener { play() }

        muteButton = binding.attachment.findViewById(R.id.mute_button)
        muteButton.setOnClickListener { onMutePressed() }
    }

    override fun willStartPlaying(willStartPlaying : Boolean) {
        // The preview and play button show only when no start is pending and isPlaying is false;
        // any other combination hides both.
        previewImageView.visibility = if (!willStartPlaying && !isPlaying) View.VISIBLE else View.GONE
        previewPlayBtn.visibility = if (willStartPlaying || isPlaying) View.GONE else View.VISIBLE
    }

    override fun bindVideoAttachment(message : SynergyChatMessage) {
        // The player gets maxWidth for both sides, so it is always square. The current visibility
        // of the indicator changes that number, so the indicator should already be set for this
        // message.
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

    override fun getPreviewImageView(): ImageView {
        return previewImageView
    }

    override fun setMuteDrawable(drawable: Int) {
        muteButton.setImageResource(drawable)
    }

    override fun getPlayerView(): View {
        return binding.attachment
    }



    /**
     * A null builder skips loading, leaving the avatar's previous image in place.
     */
    override fun intoAvatarImageView(glide: DrawableRequestBuilder<ImageData?>?) {
        glide?.into(binding.userAvatar)
    }

    override fun setTitle(spannable: Spannable?) {
        binding.title = spannable
    }


    // Replies are indented by their depth in the thread
    override fun getPaddingStart(message: SynergyChatMessage): Int = (depthPadding + message.depth * depthPaddingMultiplier)

    override fun bind(message: SynergyChatMessage, requestManager: RequestManager?, htmlParser: IHtmlParser?) {
        // Holders are reused across rows, so the start padding is reset on every bind, while the
        // current top, end and bottom values are kept. It is set before super.bind so the base
        // binding runs with this row's indent already in place.
        binding.rootView.setPaddingRelative(getPaddingStart(message), binding.rootView.paddingTop,
                binding.rootView.paddingEnd, binding.rootView.paddingBottom)
        super.bind(message, requestManager, htmlParser)
        // This runs after super.bind and copies the base class's mNoReply into the layout
        // variable.
        binding.noReply = mNoReply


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
        // For example, containerWidth 1080 with margins 16 and 16, a hidden indicator (0), root
        // padding 0, avatar 96 and the other three margins 16 gives 1080-16-16-0-0-96-16-16-16 =
        // 904. No lower bound is applied.
        return containerWidth - decoratorContainerEndMargin - decoratorContainerStartMargin -
                (if (binding.indicator.visibility == View.VISIBLE) indicatorWidth else 0) -
                (binding.root.paddingStart + binding.root.paddingEnd) - avatarWidth -
                avatarStartMargin - attachmentStartMargin - attachmentEndMargin
    }

    /**
     * These getters return null, so this holder has no separate image-attachment binding or image
     * view; the player is exposed through getPlayerView.
     */
    override fun getAttachment(): ViewDataBinding? {
        return null
    }

    override fun getAttachmentImageView(): ImageView? {
        return null
    }
}
