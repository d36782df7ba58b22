package co.galtefen.alsma.presentation.adapter.holder.base;

/**
 * Anything that shows one item of type T.
 */
public interface IBindableHolder<T> {

    void bind(T item);
}
