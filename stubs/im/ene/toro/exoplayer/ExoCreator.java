// Stand-in for Toro's ExoCreator (im.ene.toro3, not served here): makes ExoPlayer instances and
// media sources for Playables.
package im.ene.toro.exoplayer;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

public interface ExoCreator {

    SimpleExoPlayer createPlayer();

    MediaSource createMediaSource(Uri uri, @Nullable String fileExt);
}
