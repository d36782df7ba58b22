package co.galtefen.alsma.webrtc.ui;

/**
 * Registered with {@link CallStateHolder}: told of every call state change and, while a call is
 * connected, of its duration each second.
 */
public interface ICallStateChangeListener {

    void onStateChanged(ICallView.State state);

    void onCallDurationChanged(String duration);
}
