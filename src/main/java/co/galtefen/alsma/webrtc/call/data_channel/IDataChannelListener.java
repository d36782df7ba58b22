package co.galtefen.alsma.webrtc.call.data_channel;

/**
 * Receives the messages that come through the data channels, with the id of the remote user they
 * came from. A message that could not be parsed arrives as null.
 */
public interface IDataChannelListener {

    void onMessageFromChannel(String remoteId, DataChannelMessage message);
}
