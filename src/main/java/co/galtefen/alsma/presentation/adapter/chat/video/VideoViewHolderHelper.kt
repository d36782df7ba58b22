/*
 * Adapts a CustomExoPlayable to Toro's ToroPlayerHelper so that a Toro container can drive
 * playback of one URI. The secondary constructors chain down to the primary one. They build either
 * a CustomExoCreator with a default Config or a ToroExo creator for a given Config, and wrap it,
 * together with the uri and file extension, in a CustomExoPlayable. Playback, volume and listener
 * calls are forwarded to that playable. initialize must run before playback: it resets the
 * playable, restores the playback info, prepares it and then attaches the player's view. release
 * detaches the view before freeing the playable.
 */
package co.galtefen.alsma.presentation.adapter.chat.video

import android.content.Context
import android.net.Uri

import co.galtefen.alsma.utils.video.CustomExoCreator
import co.galtefen.alsma.utils.video.CustomExoPlayable

import com.google.android.exoplayer2.ui.PlayerView

import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.ToroExo
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container

class VideoViewHolderHelper(player: ToroPlayer, private val playable: CustomExoPlayable) : ToroPlayerHelper(player) {

    init {
        // Rejects any player whose view is null or not an ExoPlayer PlayerView; the cast in
        // initialize relies on this check.
        if (player.playerView == null || player.playerView !is PlayerView) {
            throw IllegalArgumentException("Require non-null PlayerView")
        }
    }

    constructor(container: Container, player: ToroPlayer, uri: Uri) : this(container.context, player, uri)

    constructor(context: Context, player: ToroPlayer, uri: Uri) : this(context, player, uri, null)

    /**
     * This context-based path uses CustomExoCreator with a default Config and no file extension.
     */
    constructor(context: Context, player: ToroPlayer, uri: Uri, fileExt: String?) : this(player, uri, fileExt, CustomExoCreator(context, Config.Builder().build()))

    /**
     * This path takes the creator for the given Config from ToroExo, using the player view's
     * context.
     */
    constructor(player: ToroPlayer, uri: Uri, fileExt: String?, config: Config) :

            this(player, uri, fileExt, ToroExo.with(player.playerView.context).getCreator(config))

    constructor(player: ToroPlayer, uri: Uri, fileExt: String?, creator: ExoCreator) :

            this(player, CustomExoPlayable(creator, uri, fileExt))

    override fun initialize(playbackInfo: PlaybackInfo) {

        // Resetting first clears state from any earlier initialize, so one helper can be
        // initialized again.
        playable.reset()

        // The playback info is set before prepare so that the given position and window are in
        // place when preparing.
        playable.playbackInfo = playbackInfo

        playable.prepare(false)

        // The view is attached only after prepare.
        playable.playerView = player.playerView as PlayerView
    }

    public override fun release() {

        // The base helper is released first, then the view is detached before the playable itself
        // is released.
        super.release()

        playable.playerView = null

        playable.release()
    }

    override fun play() {

        playable.play()
    }

    override fun pause() {

        playable.pause()
    }

    override fun isPlaying(): Boolean {

        return playable.isPlaying
    }

    override fun setVolume(volume: Float) {

        playable.volume = volume
    }

    override fun getVolume(): Float {

        return playable.volume
    }

    override fun setVolumeInfo(volumeInfo: VolumeInfo) {

        playable.volumeInfo = volumeInfo
    }

    override fun getVolumeInfo(): VolumeInfo {

        return playable.volumeInfo
    }

    override fun getLatestPlaybackInfo(): PlaybackInfo {

        return playable.playbackInfo
    }

    override fun addOnVolumeChangeListener(listener: ToroPlayer.OnVolumeChangeListener) {

        playable.addOnVolumeChangeListener(listener)
    }

    override fun removeOnVolumeChangeListener(listener: ToroPlayer.OnVolumeChangeListener) {

        playable.removeOnVolumeChangeListener(listener)
    }

    override fun addErrorListener(errorListener: ToroPlayer.OnErrorListener) {

        playable.addErrorListener(errorListener)
    }

    override fun removeErrorListener(errorListener: ToroPlayer.OnErrorListener) {

        playable.removeErrorListener(errorListener)
    }

    /**
     * This is not part of ToroPlayerHelper; passing null clears the listener.
     */
    fun setPlayerListener(listener: CustomExoPlayable.PlayerListener?) {

        playable.playerListener = listener
    }
}
