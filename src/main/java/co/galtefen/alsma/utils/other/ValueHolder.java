package co.galtefen.alsma.utils.other;

/**
 * A mutable box, so a lambda can change a value of the method that made it.
 */
public class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
