/*
 * Holds a video message's URI and mute state, and lazily creates a VideoViewHolderHelper that
 * plays the video inside a Toro container. bindAttachment must run before initialize, because
 * initialize reads the lateinit videoUri. release drops the helper, so the next initialize builds
 * a fresh one. Every playback call is a no-op or returns a default while no helper exists.
 */
package co.galtefen.alsma.presentation.adapter.chat.video

import android.net.Uri

import co.galtefen.alsma.data.AlsmSDK
import co.galtefen.alsma.data.models.chat.SynergyChatMessage
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.video.CustomExoPlayable

import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container

class VideoViewHolderDelegate {

    private var playerHelper: VideoViewHolderHelper? = null

    private lateinit var videoUri: Uri
    internal var isMute = true

    fun bindAttachment(message: SynergyChatMessage) {
        // The full URL is built with -1 for both sizes. The !! calls throw if the message has no
        // attachment.
        videoUri = Uri.parse(ImageData.ofRelativeUrl(message.attachment!!.fileUrl)!!.getFullUrl(AlsmSDK.getInstance().fileUrlProvider, -1, -1))
        // Keeps the current helper's mute state and falls back to muted when there is no helper.
        isMute = playerHelper?.volumeInfo?.isMute ?: true
    }

    fun initialize(toroPlayer: ToroPlayer, container: Container, playbackInfo: PlaybackInfo) {
        // While a helper exists it is reused, so a URI from a later bindAttachment only takes
        // effect after release.
        if (playerHelper == null) {
            playerHelper = VideoViewHolderHelper(container, toroPlayer, videoUri)
        }
        playerHelper?.initialize(container, playbackInfo)
    }

    fun isPlaying() = playerHelper?.isPlaying ?: false

    fun pause() = playerHelper?.pause()

    fun play() {
        // Each play resets the volume to 1 with the stored mute flag.
        playerHelper?.volumeInfo = VolumeInfo(isMute, 1f)
        playerHelper?.play()
    }

    fun getCurrentPlaybackInfo() = playerHelper?.latestPlaybackInfo ?: PlaybackInfo()

    fun setMute(isMute: Boolean) {
        this.isMute = isMute
        val volume: Float = playerHelper?.volumeInfo?.volume ?: 1f
        // The change is applied live only while playing; otherwise it is only recorded and takes
        // effect at the next play.
        if (playerHelper?.isPlaying == true) {
            playerHelper?.volumeInfo = VolumeInfo(isMute, volume)
        }
    }

    fun release() {
        playerHelper?.release()
        playerHelper = null
    }

    fun setPlayerListener(playerListener: CustomExoPlayable.PlayerListener?) {
        playerHelper?.setPlayerListener(playerListener)
    }
}
