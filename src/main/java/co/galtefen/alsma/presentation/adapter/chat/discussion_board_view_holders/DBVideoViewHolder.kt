/*
 * Binds a chat message's video attachment into a discussion-board row and lets the Toro list
 * container drive its playback. bindAttachment resets mute and the play flag, loads one still
 * frame of the video into the preview image through Glide, then passes the message to
 * VideoViewHolderDelegate and to the subclass. Every ToroPlayer call is forwarded to that one
 * delegate, which holds the row's player state. The play flag can only turn on after the container
 * calls initialize.
 */
package co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes

import co.galtefen.R
import co.galtefen.alsma.data.models.chat.AlsmChatAttachment
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.adapter.chat.video.VideoViewHolderDelegate
import co.galtefen.alsma.presentation.media.VideoFrameData
import co.galtefen.alsma.utils.glide.VideoFrameBitmapResourceDecoder
import co.galtefen.alsma.utils.video.CustomExoPlayable

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

abstract class DBVideoViewHolder(itemView: View,
                                 private val listener: DiscussionBoardMessageViewHolder.IMessageActionListener,
                                 noReply: Boolean,
                                 width: Int)
    : DiscussionBoardMessageViewHolder(itemView, listener, noReply, width), ToroPlayer {

    /**
     * Set on every bind. onFullScreen dereferences it with !!, so it throws if called before the
     * first bind.
     */
    private var currentAttachment: AlsmChatAttachment? = null
    private var videoDelegate: VideoViewHolderDelegate = VideoViewHolderDelegate()

    /**
     * Requires message.attachment and its fileUrl to be non-null. Each bind starts muted with the
     * flag off, and drops the player listener so a callback from the previously bound item cannot
     * turn the flag on for this one.
     */
    final override fun bindAttachment(message: SynergyChatMessage, requestManager: RequestManager) {
        currentAttachment = message.attachment
        setMute(true)
        willStartPlaying(false)
        cancelImageAttachmentProgress()
        videoDelegate.setPlayerListener(null)

        val context = itemView.rootView.context
        // The preview is a single decoded video frame. It is written to the disk cache as PNG,
        // where the quality argument is ignored, and read back from the cache file as a bitmap
        // stream before being shown as a GlideDrawable.
        requestManager.load(VideoFrameData.ofRelativeUrl(message.attachment!!.fileUrl!!))
                .asBitmap()
                .transcode(BitmapToGlideDrawableTranscoder(context), GlideDrawable::class.java)
                .decoder(VideoFrameBitmapResourceDecoder(context))
                .encoder(BitmapEncoder(Bitmap.CompressFormat.PNG, 0))
                .cacheDecoder(FileToStreamDecoder(StreamBitmapDecoder(context)))
                .into(getPreviewImageView())

        videoDelegate.bindAttachment(message)
        bindVideoAttachment(message)
    }

    abstract fun setMuteDrawable(@DrawableRes drawable: Int)

    abstract fun getPreviewImageView(): ImageView

    abstract fun bindVideoAttachment(message: SynergyChatMessage)

    fun onMutePressed() {
        // Toggles the current state. For example, a muted delegate becomes unmuted and the icon
        // switches to volume-on.
        setMute(!videoDelegate.isMute)
    }

    private fun setMute(isMute: Boolean) {
        setMuteDrawable(if (!isMute) R.drawable.ic_volume_on_white_24dp else R.drawable.ic_volume_off_white_24dp)
        videoDelegate.setMute(isMute)
    }

    abstract fun willStartPlaying(willStartPlaying: Boolean)

    override fun isPlaying(): Boolean {
        return videoDelegate.isPlaying()
    }

    override fun pause() {
        videoDelegate.pause()
    }

    override fun wantsToPlay(): Boolean {
        // Asks to play only when at least half of the row is visible in its parent: 0.5 plays,
        // 0.49 does not.
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.5
    }

    override fun play() {
        videoDelegate.play()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return videoDelegate.getCurrentPlaybackInfo()
    }

    override fun release() {
        videoDelegate.release()
    }

    override fun getPlayerOrder(): Int {
        // Toro orders players by adapter position. This is -1 while the holder has no current
        // position.
        return adapterPosition
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        videoDelegate.initialize(this, container, playbackInfo)
        // The listener is set only after the delegate is initialized. Before that, or after the
        // next bind clears it, willStartPlaying(true) is never sent.
        videoDelegate.setPlayerListener(object : CustomExoPlayable.PlayerListener {
            override fun willStartPlaying() {
                this@DBVideoViewHolder.willStartPlaying(true)
            }
        })
    }

    @CallSuper
    override fun clear() {
        // Cancels any pending frame load, so a recycled row does not show the previous video's
        // frame.
        super.clear()
        Glide.clear(getPreviewImageView())
    }

    fun onFullScreen() {
        listener.onAttachmentClick(currentAttachment!!)
    }
}
