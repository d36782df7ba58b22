/*
 * Toro playable that holds back volume changes made before a player exists and notifies a listener
 * when playback is about to begin. setVolumeInfo stores the value while player is null, and the
 * state listener registered in init applies it once the player reaches STATE_READY, then clears
 * it.
 */
package co.galtefen.alsma.utils.video

import android.net.Uri

import com.google.android.exoplayer2.Player

import im.ene.toro.exoplayer.ExoCreator
import im.ene.toro.exoplayer.ExoPlayable
import im.ene.toro.media.VolumeInfo

class CustomExoPlayable(exoCreator: ExoCreator, uri: Uri, fileExt: String?) : ExoPlayable(exoCreator, uri, fileExt) {

    /**
     * Holds only the most recent volume requested while no player existed; earlier pending values
     * are overwritten.
     */
    private var swapVolumeInfo: VolumeInfo? = null
    var playerListener: PlayerListener? = null

    init {
        addEventListener(object : PlayableStateChangedListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY && swapVolumeInfo != null) {
                    setVolumeInfo(swapVolumeInfo!!)
                    swapVolumeInfo = null
                }
                // Fires on every state change with playWhenReady set while buffering or ready, so
                // it can be called more than once for a single start.
                if (playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)) {
                    playerListener?.willStartPlaying()
                }
            }
        })
    }

    override fun setVolumeInfo(volumeInfo: VolumeInfo): Boolean {
        if (player != null) {
            return super.setVolumeInfo(volumeInfo)
        } else {
            swapVolumeInfo = volumeInfo
            // false tells the caller the volume was not applied yet, only queued.
            return false
        }
    }


    interface PlayerListener {
        /**
         * Called when the video will start buffering and then play.
         */
        fun willStartPlaying()
    }
}
