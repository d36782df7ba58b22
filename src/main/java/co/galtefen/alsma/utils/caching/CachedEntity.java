package co.galtefen.alsma.utils.caching;

/**
 * A cached value with the time (epoch milliseconds) at which it expires.
 */
public class CachedEntity<T> {

    private final T mEntity;
    private final long mExpirationTime;

    public CachedEntity(T entity, long expirationTime) {
        mEntity = entity;
        mExpirationTime = expirationTime;
    }

    public T getEntity() {
        return mEntity;
    }

    public long getExpirationTime() {
        return mExpirationTime;
    }
}
