package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * A call layout told when the call screen is folded to its small view and opened again.
 */
public interface IMinimizeListener {

    void onMinimized();

    void onMaximized();
}
