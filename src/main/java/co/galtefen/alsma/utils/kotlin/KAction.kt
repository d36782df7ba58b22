package co.galtefen.alsma.utils.kotlin

/**
 * An action on one value, callable from Java as invoke(value).
 */
fun interface KAction<T> {
    operator fun invoke(value: T)
}
