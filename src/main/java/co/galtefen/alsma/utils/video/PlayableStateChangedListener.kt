/*
 * Adapter over Toro's Playable.EventListener that gives the callbacks listed here empty bodies, so
 * a subclass overrides only what it needs. Methods given no body here, such as
 * onPlayerStateChanged, are left for subclasses to implement.
 */
package co.galtefen.alsma.utils.video

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import im.ene.toro.exoplayer.Playable

abstract class PlayableStateChangedListener : Playable.EventListener {
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    /**
     * Playback errors are ignored here; a subclass that has to react to failures must override
     * this.
     */
    override fun onPlayerError(error: ExoPlaybackException?) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onSeekProcessed() {

    }

    /**
     * Subtitle cues and metadata are dropped unless a subclass overrides these callbacks.
     */
    override fun onCues(cues: MutableList<Cue>?) {

    }

    override fun onMetadata(metadata: Metadata?) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    /**
     * Size changes are ignored, so any layout that depends on the video's dimensions or rotation
     * needs an override.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }
}
