// Stand-in for Toro's Playable (im.ene.toro3, not served here): one media item played by an
// ExoPlayer into an optional PlayerView (ExoPlayable is the one the app uses).
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.Player;

public interface Playable {

    /** Every player event: state, timeline, tracks, video size, cues and metadata. */
    interface EventListener extends Player.Listener {
    }
}
