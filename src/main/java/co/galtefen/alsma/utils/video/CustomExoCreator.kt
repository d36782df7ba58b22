/*
 * Toro ExoCreator that builds ExoPlayer media sources whose segment data is read through, and
 * written into, the application's shared video cache, while manifests are fetched through a plain
 * default data source. The cache-backed factory is built once in init and passed as the media
 * factory on each createMediaSource call. An inline MediaSourceBuilder picks DASH,
 * SmoothStreaming, HLS or progressive extraction from the file extension or the URI. equals and
 * hashCode add the cache factory to the parent's identity.
 */
package co.galtefen.alsma.utils.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils

import co.galtefen.alsma.core.App

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util

import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.DefaultExoCreator
import im.ene.toro.exoplayer.MediaSourceBuilder
import im.ene.toro.exoplayer.ToroExo

class CustomExoCreator(toroExo: ToroExo, config: Config, context: Context) : DefaultExoCreator(toroExo, config) {
    constructor(context: Context, config: Config) : this(ToroExo.with(context), config, context)

    /**
     * 1024 * 1024 * 200 = 209,715,200, which still fits in an Int before toLong; the sink uses it
     * as the largest size one cache file may reach before it starts another.
     */
    private val maxSize = (1024 * 1024 * 200).toLong()
    private val customMediaDataSourceFactory: DataSource.Factory

    init {
        val cache = App.getApplication(context).videoCache
        // Reads try the cache first, fall back to HTTP with the given user agent, read cached
        // files through FileDataSource and write fetched data back through the sink; flags 0 sets
        // none of the optional cache behaviours.
        customMediaDataSourceFactory = CacheDataSourceFactory(cache, DefaultHttpDataSourceFactory("Synergy"), FileDataSource.Factory(), CacheDataSinkFactory(cache, maxSize), 0, null)
    }

    override fun createMediaSource(uri: Uri, fileExt: String?): MediaSource {
        val builder = object : MediaSourceBuilder {
            override fun buildMediaSource(context: Context, uri: Uri, fileExt: String?, mainHandler: Handler?, manifestDataSourceFactory: DataSource.Factory, mediaDataSourceFactory: DataSource.Factory, eventLogger: MediaSourceEventListener?): MediaSource {
                // An explicit extension takes precedence over the URI: fileExt "m3u8" makes
                // ".m3u8" be inferred as HLS, while a null or empty fileExt lets the URI's path
                // decide.
                val type = if (TextUtils.isEmpty(fileExt)) Util.inferContentType(uri) else Util.inferContentType(".$fileExt")
                // Any type value other than the four handled here throws IllegalStateException.
                val videoSource: MediaSource = when (type) {
                    C.TYPE_DASH -> DashMediaSource.Factory(DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory).createMediaSource(uri)
                    C.TYPE_SS -> SsMediaSource.Factory(DefaultSsChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory).createMediaSource(uri)
                    C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
                    C.TYPE_OTHER -> ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
                    else -> throw IllegalStateException("Unsupported type: $type")
                }
                // Source events are delivered on mainHandler to eventLogger, which is this creator
                // itself.
                videoSource.addEventListener(mainHandler, eventLogger)
                return videoSource
            }
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the inherited context must be non-null or !! throws. Manifests go through the plain
        // factory and media segments through the cache-backed one.
        return builder.buildMediaSource(context!!, uri, fileExt, Handler(), DefaultDataSourceFactory(context, "Synergy"), customMediaDataSourceFactory, this)
    }

    /**
     * Equal only for the same class, when the parent reports equality and the cache factories
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CustomExoCreator

        if (customMediaDataSourceFactory != other.customMediaDataSourceFactory) return false

        return super.equals(other)
    }

    /**
     * Combines the parent hash with the factory hash using a multiplier of 31, covering the same
     * fields that equals compares.
     */
    override fun hashCode(): Int {
        return 31 * super.hashCode() + customMediaDataSourceFactory.hashCode()
    }

}
