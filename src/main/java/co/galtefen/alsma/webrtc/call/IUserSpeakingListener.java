package co.galtefen.alsma.webrtc.call;

/**
 * Told when a remote user starts or stops speaking, on the main thread.
 */
public interface IUserSpeakingListener {

    void userSpeakingChanged(String peerId, boolean speaking);
}
