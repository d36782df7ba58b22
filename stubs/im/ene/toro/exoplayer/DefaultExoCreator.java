// Stand-in for Toro's DefaultExoCreator (im.ene.toro3, not served here), over the served ExoPlayer
// 2.14.2: players get the default renderers and track selector, and media sources are chosen by
// content type (from the file extension when one is given, else from the URI).
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

/**
 * Unlike Toro's DefaultExoCreator, which builds players and media sources from its Config's
 * settings (load control, bandwidth meter, cache, media source builder), this stub uses
 * ExoPlayer's defaults and reads the Config only in equals and hashCode.
 */
public class DefaultExoCreator implements ExoCreator, MediaSourceEventListener {
    private final ToroExo toro;
    private final Config config;

    public DefaultExoCreator(ToroExo toro, Config config) {
        this.toro = toro;
        this.config = config;
    }

    public Context getContext() {
        return toro.context;
    }

    @Override
    public SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(toro.context)
                .setTrackSelector(new DefaultTrackSelector(toro.context))
                .build();
    }

    @Override
    public MediaSource createMediaSource(Uri uri, @Nullable String fileExt) {
        int type = TextUtils.isEmpty(fileExt) ? Util.inferContentType(uri) : Util.inferContentType("." + fileExt);
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        switch (type) {
            case C.TYPE_DASH:
                item.setMimeType(MimeTypes.APPLICATION_MPD);
                break;
            case C.TYPE_SS:
                item.setMimeType(MimeTypes.APPLICATION_SS);
                break;
            case C.TYPE_HLS:
                item.setMimeType(MimeTypes.APPLICATION_M3U8);
                break;
            default:
                break;
        }
        return new DefaultMediaSourceFactory(toro.context).createMediaSource(item.build());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DefaultExoCreator that = (DefaultExoCreator) o;
        return toro == that.toro && config.equals(that.config);
    }

    @Override
    public int hashCode() {
        return 31 * toro.hashCode() + config.hashCode();
    }
}
