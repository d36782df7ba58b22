// Stand-in for ExtractorMediaSource of ExoPlayer 2.9-2.11, which the served ExoPlayer 2.14.2 no
// longer has; its Factory hands on to the served ProgressiveMediaSource (progressive files read
// with the default extractors).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {

    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final ProgressiveMediaSource.Factory mFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            mFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public MediaSource createMediaSource(Uri uri) {
            return mFactory.createMediaSource(MediaItem.fromUri(uri));
        }
    }
}
