// Stand-in for Toro's ExoPlayable (im.ene.toro3, not served here), over the served ExoPlayer
// 2.14.2: plays one URI with a player from its ExoCreator into an optional PlayerView, resuming
// from a PlaybackInfo, and reports events, volume changes and errors to its listeners.
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

/**
 * Unlike Toro's ExoPlayable, which also shows error and unsupported-track messages on its player
 * view, this stub gives the view nothing beyond the player itself. Player events, volume changes
 * and errors reach only the listeners registered here.
 */
public class ExoPlayable implements Playable {
    private final ExoCreator creator;
    private final Uri mediaUri;
    @Nullable
    private final String fileExt;

    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<ToroPlayer.OnVolumeChangeListener> volumeListeners = new CopyOnWriteArrayList<>();
    private final List<ToroPlayer.OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    /**
     * Only forwards the error to the error listeners. Toro's ExoPlayable also reacts to errors
     * itself: it resets playback when it has fallen behind a live window, and otherwise saves the
     * current position.
     */
    private final Player.Listener errorDispatcher = new Player.Listener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            for (ToroPlayer.OnErrorListener listener : errorListeners) {
                listener.onError(error);
            }
        }
    };

    @Nullable
    private SimpleExoPlayer player;
    @Nullable
    private MediaSource mediaSource;
    @Nullable
    private PlayerView playerView;
    private PlaybackInfo playbackInfo = new PlaybackInfo();
    private VolumeInfo volumeInfo = new VolumeInfo(false, 1f);

    public ExoPlayable(ExoCreator creator, Uri uri, @Nullable String fileExt) {
        this.creator = creator;
        this.mediaUri = uri;
        this.fileExt = fileExt;
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /** Creates the player (once); with prepareSource the media starts loading right away. */
    public void prepare(boolean prepareSource) {
        if (player == null) {
            player = creator.createPlayer();
            player.addListener(errorDispatcher);
            for (EventListener listener : eventListeners) {
                player.addListener(listener);
            }
            applyVolume();
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }
        if (prepareSource) {
            ensureMediaSource();
        }
    }

    public void play() {
        prepare(true);
        player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    /** Forgets the resume position and drops the loaded media; the player stays. */
    public void reset() {
        playbackInfo = new PlaybackInfo();
        if (player != null) {
            player.stop(true);
        }
        mediaSource = null;
    }

    public void release() {
        setPlayerView(null);
        if (player != null) {
            player.removeListener(errorDispatcher);
            for (EventListener listener : eventListeners) {
                player.removeListener(listener);
            }
            player.release();
            player = null;
        }
        mediaSource = null;
    }

    public void setPlayerView(@Nullable PlayerView view) {
        if (view == playerView) {
            return;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
        }
        playerView = view;
        if (view != null) {
            view.setPlayer(player);
        }
    }

    @Nullable
    public PlayerView getPlayerView() {
        return playerView;
    }

    /** The current position while a player is loaded, else the one to resume from. */
    @NonNull
    public PlaybackInfo getPlaybackInfo() {
        if (player != null && mediaSource != null && player.getPlaybackState() != Player.STATE_IDLE) {
            playbackInfo = new PlaybackInfo(player.getCurrentWindowIndex(),
                    player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET);
        }
        return playbackInfo;
    }

    public void setPlaybackInfo(@NonNull PlaybackInfo info) {
        playbackInfo = info;
        if (player != null && mediaSource != null) {
            seekToResume();
        }
    }

    public void setVolume(float volume) {
        setVolumeInfo(new VolumeInfo(volume == 0f, volume));
    }

    public float getVolume() {
        return volumeInfo.getVolume();
    }

    /** Returns whether the volume changed. */
    public boolean setVolumeInfo(@NonNull VolumeInfo info) {
        boolean changed = !volumeInfo.equals(info);
        volumeInfo = info;
        applyVolume();
        if (changed) {
            for (ToroPlayer.OnVolumeChangeListener listener : volumeListeners) {
                listener.onVolumeChanged(info);
            }
        }
        return changed;
    }

    @NonNull
    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void addEventListener(EventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
            if (player != null) {
                player.addListener(listener);
            }
        }
    }

    public void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
        if (player != null) {
            player.removeListener(listener);
        }
    }

    public void addOnVolumeChangeListener(ToroPlayer.OnVolumeChangeListener listener) {
        volumeListeners.add(listener);
    }

    public void removeOnVolumeChangeListener(ToroPlayer.OnVolumeChangeListener listener) {
        volumeListeners.remove(listener);
    }

    public void addErrorListener(ToroPlayer.OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeErrorListener(ToroPlayer.OnErrorListener listener) {
        errorListeners.remove(listener);
    }

    private void ensureMediaSource() {
        if (mediaSource == null) {
            mediaSource = creator.createMediaSource(mediaUri, fileExt);
            player.setMediaSource(mediaSource, playbackInfo.getResumeWindow() == C.INDEX_UNSET);
            seekToResume();
            player.prepare();
        }
    }

    private void seekToResume() {
        if (playbackInfo.getResumeWindow() != C.INDEX_UNSET) {
            player.seekTo(playbackInfo.getResumeWindow(),
                    playbackInfo.getResumePosition() == C.TIME_UNSET ? 0 : playbackInfo.getResumePosition());
        }
    }

    private void applyVolume() {
        if (player != null) {
            player.setVolume(volumeInfo.isMute() ? 0f : volumeInfo.getVolume());
        }
    }
}
