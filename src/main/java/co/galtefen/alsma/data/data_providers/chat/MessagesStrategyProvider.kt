/*
 * Chooses a message cache strategy from the stream's cache type. One lazily created instance of
 * each strategy is reused, so the once-only flags of the none and snapshot strategies carry across
 * calls. A null stream, or any other cache type, gets the default strategy.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.SynergyStream

class MessagesStrategyProvider {

    private val noCacheStrategy by lazy { MessagesNoCacheStrategy() }
    private val snapshotStrategy by lazy { MessagesSnapshotCacheStrategy() }
    private val defaultStrategy by lazy { MessagesDefaultCacheStrategy() }

    private var lastStreamId: Long? = null
    private var lastStreamCacheType: SynergyStream.CacheType? = null


    fun provideStrategy(stream: SynergyStream?): ChatMessagesCacheStrategy =
        when (stream?.cacheType) {
            SynergyStream.CacheType.NONE -> {
                // The flag is reset only when the stream id or cache type differs from the
                // previous call. For example, NONE for stream 5 called twice returns a strategy
                // that is already handled, while stream 6 resets it.
                if (lastStreamId == null || lastStreamId != stream.idLong || lastStreamCacheType != stream.cacheType) {
                    noCacheStrategy.reset()
                }
                noCacheStrategy
            }
            SynergyStream.CacheType.SNAPSHOT -> {
                if (lastStreamId == null || lastStreamId != stream.idLong || lastStreamCacheType != stream.cacheType) {
                    snapshotStrategy.reset()
                }
                snapshotStrategy
            }

            else -> defaultStrategy
        }.also {
            // Recorded after every branch. So NONE 5, then a default-type stream, then NONE 5
            // again sees a changed type and resets.
            lastStreamId = stream?.idLong
            lastStreamCacheType = stream?.cacheType
        }

}
