// Stand-in for Toro's ToroPlayerHelper (im.ene.toro3, not served here): the base of the object a
// ToroPlayer hands its playback to.
package im.ene.toro.helper;

import androidx.annotation.CallSuper;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

public abstract class ToroPlayerHelper {
    protected final ToroPlayer player;
    protected Container container;

    public ToroPlayerHelper(ToroPlayer player) {
        this.player = player;
    }

    /** Binds the helper to the container that drives it, then sets playback up from playbackInfo. */
    public final void initialize(Container container, PlaybackInfo playbackInfo) {
        this.container = container;
        initialize(playbackInfo);
    }

    protected abstract void initialize(PlaybackInfo playbackInfo);

    public abstract void play();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void setVolume(float volume);

    public abstract float getVolume();

    public abstract void setVolumeInfo(VolumeInfo volumeInfo);

    public abstract VolumeInfo getVolumeInfo();

    public abstract PlaybackInfo getLatestPlaybackInfo();

    public abstract void addOnVolumeChangeListener(ToroPlayer.OnVolumeChangeListener listener);

    public abstract void removeOnVolumeChangeListener(ToroPlayer.OnVolumeChangeListener listener);

    public abstract void addErrorListener(ToroPlayer.OnErrorListener errorListener);

    public abstract void removeErrorListener(ToroPlayer.OnErrorListener errorListener);

    @CallSuper
    public void release() {
        container = null;
    }
}
