package co.galtefen.alsma.presentation.adapter;

/**
 * Receives what a load delegate loaded: the data, and whether it replaces what is shown (renew)
 * or is added to it; or the error that stopped the load.
 */
public interface ILoadDelegateCallback<T> {

    void onData(T data, boolean renew);

    void onError(Throwable error);
}
