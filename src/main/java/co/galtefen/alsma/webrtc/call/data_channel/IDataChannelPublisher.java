package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * Sends a message through the data channels of every connection.
 */
public interface IDataChannelPublisher {

    void publish(DataChannelMessage payload);
}
