package co.galtefen.alsma.webrtc.ui.call_fragments;

/**
 * A call layout told of the connections to the other users.
 */
public interface IConnectionChangesReceiver {

    void onConnected(String userId);

    /** The connection is established; hasVideo tells whether the user sends video. */
    void onUpdated(String userId, boolean hasVideo);

    void onDisconnected(String userId);

    void onLosingConnection(String userId);
}
