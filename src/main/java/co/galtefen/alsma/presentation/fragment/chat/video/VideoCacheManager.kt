/*
 * Declares a DataSource.Factory, the ExoPlayer interface players call to obtain data sources.
 */
package co.galtefen.alsma.presentation.fragment.chat.video

import com.google.android.exoplayer2.upstream.DataSource

class VideoCacheManager : DataSource.Factory {
    override fun createDataSource(): DataSource {
        TODO("not implemented")
    }
}
