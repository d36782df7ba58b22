/*
 * Plays video attachments in flat-feed rows, with the same steps as the discussion-board video
 * holder but built on FlatFeedMessageViewHolder, which also takes a message provider and an
 * optional bubble color. Binding resets mute and the play flag, loads a decoded frame as the
 * preview through Glide, and passes the message to VideoViewHolderDelegate and the subclass.
 * Toro's playback calls all go to that single delegate. initialize must run before the delegate
 * can report that playback is starting.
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

import com.annimon.stream.Optional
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

abstract class FlatFeedDbVideoViewHolder(itemView: View?,
                                         private val listener: DiscussionBoardMessageViewHolder.IMessageActionListener?,
                                         messageProvider: FlatFeedMessageViewHolder.IMessageProvider?,
                                         bubbleColor: Optional<Int>?,
                                         noReply: Boolean,
                                         width: Int)
    : FlatFeedMessageViewHolder(itemView, listener, messageProvider, bubbleColor, noReply, width), ToroPlayer {

    /**
     * Filled on each bind and read by onFullScreen, which throws if it is still null.
     */
    private var currentAttachment: AlsmChatAttachment? = null
    private var videoDelegate: VideoViewHolderDelegate = VideoViewHolderDelegate()

    /**
     * Both message.attachment and fileUrl must be non-null. The row is forced muted and
     * not-playing, and the old player listener is removed, so callbacks meant for a recycled item
     * cannot reach this one.
     */
    final override fun bindAttachment(message: SynergyChatMessage, requestManager: RequestManager) {
        currentAttachment = message.attachment
        setMute(true)
        willStartPlaying(false)
        cancelImageAttachmentProgress()
        videoDelegate.setPlayerListener(null)

        val context = itemView.rootView.context
        // Glide decodes one frame from the video URL and stores it on disk as PNG, where the
        // quality value has no effect. Later loads decode that cached file as a stream. The bitmap
        // is transcoded to a GlideDrawable for the preview view.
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

    abstract fun getPreviewImageView(): ImageView

    abstract fun bindVideoAttachment(message: SynergyChatMessage)

    abstract fun setMuteDrawable(@DrawableRes drawable: Int)

    fun onFullScreen() {
        // With a null listener the safe call skips the whole call, including the
        // currentAttachment!! argument, so nothing is thrown before binding in that case.
        listener?.onAttachmentClick(currentAttachment!!)
    }

    fun onMutePressed() {
        // Flips the delegate's mute state. For example, unmuted becomes muted and shows the
        // volume-off icon.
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
        // Returns true when the visible fraction reported by ToroUtil is 0.5 or more. For example,
        // a row 60% on screen wants to play and one 30% on screen does not.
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
        // Toro uses this order to pick among candidates. It is -1 when the holder is detached from
        // a position.
        return adapterPosition
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        videoDelegate.initialize(this, container, playbackInfo)
        // This is the only place the flag is set to true. A later bindAttachment removes the
        // listener until the next initialize.
        videoDelegate.setPlayerListener(object : CustomExoPlayable.PlayerListener {
            override fun willStartPlaying() {
                this@FlatFeedDbVideoViewHolder.willStartPlaying(true)
            }
        })
    }

    @CallSuper
    override fun clear() {
        super.clear()
        // Stops the preview's Glide request so a stale frame is not drawn into a reused view.
        Glide.clear(getPreviewImageView())
    }
}
