package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;

/**
 * What a node does with the speaking states it collects; chosen by {@link NodeType}.
 */
interface INodeBehavior extends IDataChannelListener {

    /** Starts the behavior for the node. */
    void apply(Node node);

    /** Stops whatever apply started. */
    void stop();
}
