// Stand-in for Toro's MediaSourceBuilder (im.ene.toro3, not served here).
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Unlike Toro, this stub declares no built-in DEFAULT or LOOPING builder.
 */
public interface MediaSourceBuilder {

    MediaSource buildMediaSource(Context context, Uri uri, @Nullable String fileExt, @Nullable Handler mainHandler,
                                 DataSource.Factory manifestDataSourceFactory, DataSource.Factory mediaDataSourceFactory,
                                 @Nullable MediaSourceEventListener eventListener);
}
