/*
 * Keyed cache whose get treats an entry as missing once the current time reaches its
 * expirationTime, and removes that expired entry from the map during the same lookup.
 */
package co.galtefen.alsma.utils.caching

/**
 * A {@link HashMap} extension, with an expiration date.
 */
class CacheMap<T> : HashMap<String, CachedEntity<T>>() {
    override fun get(key: String): CachedEntity<T>? {
        val entity = super.get(key)
        if (entity != null) {
            if (System.currentTimeMillis() >= entity.expirationTime) {
                remove(key)
                return null
            }
        } else return null
        return entity
    }
}
