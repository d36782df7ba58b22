package co.galtefen.alsma.utils;

/**
 * Maps a key to a value; null when the key has none.
 */
public interface Resolver<K, V> {

    V resolve(K key);
}
