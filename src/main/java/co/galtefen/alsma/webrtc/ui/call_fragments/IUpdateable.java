package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * Takes a newer version of the data it shows.
 */
public interface IUpdateable<T> {

    void update(T data);
}
