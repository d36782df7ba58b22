package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import java.util.Map;

/**
 * A regular node only records the speaking states it hears; the super node (one per call of four
 * or more) also publishes the loudest users to everyone.
 */
public enum NodeType {

    REGULAR_NODE {
        @Override
        INodeBehavior provideBehavior(IDataChannelPublisher publisher, Map<String, StatLevel> stats) {
            return new RegularNodeBehavior(publisher, stats);
        }
    },

    SUPER_NODE {
        @Override
        INodeBehavior provideBehavior(IDataChannelPublisher publisher, Map<String, StatLevel> stats) {
            return new SuperNodeBehavior(publisher, stats);
        }
    };

    /** A new behavior of this type over the shared map of speaking states. */
    abstract INodeBehavior provideBehavior(IDataChannelPublisher publisher, Map<String, StatLevel> stats);
}
