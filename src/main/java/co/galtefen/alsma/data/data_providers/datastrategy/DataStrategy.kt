package co.galtefen.alsma.data.data_providers.datastrategy

/**
 * Where a data provider reads from: only the network, only the cache, the cache with the network
 * when the cache holds nothing, or the cache first and then the network.
 */
enum class DataStrategy {
    NETWORK_ONLY,
    CACHE_ONLY,
    CACHE_WITH_NETWORK_FALLBACK,
    CACHE_THEN_NETWORK
}
