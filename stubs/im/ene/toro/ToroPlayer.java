// Stand-in for Toro's ToroPlayer (im.ene.toro3, not served here): a list item that can play media
// under a Container's control.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    interface OnVolumeChangeListener {
        void onVolumeChanged(VolumeInfo volumeInfo);
    }

    interface OnErrorListener {
        void onError(Exception error);
    }
}
