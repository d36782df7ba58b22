package co.galtefen.alsma.presentation.router;

/**
 * Receives the result of a screen or a step (a picked item, a permission answer …).
 */
public interface IRouter<T> {

    void onData(T data);
}
