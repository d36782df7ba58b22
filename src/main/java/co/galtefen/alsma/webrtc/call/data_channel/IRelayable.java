package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * One user's speaking state as relayed to a newly connected peer, at its place in the order.
 */
public interface IRelayable {

    String getUserId();

    long getTimeStamp();

    boolean isSpeaking();

    int getOrder();
}
