/*
 * Regular node mode: records each peer's speaking state from incoming speaking and stoppedSpeaking
 * messages into the shared stats map and ignores topUsers. apply and stop do nothing because this
 * mode runs no scheduled work.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelPublisher;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import java.util.Map;

/**
 * Represent regular node behavior mode in accordance with {@link NodeType#REGULAR_NODE}.
 */
class RegularNodeBehavior implements INodeBehavior {

    private final IDataChannelPublisher mDataPublisher;

    private final Map<String, StatLevel> mStats;

    RegularNodeBehavior(IDataChannelPublisher dataPublisher, Map<String, StatLevel> stats) {
        mDataPublisher = dataPublisher;
        mStats = stats;
    }

    @Override
    public void onMessageFromChannel(String remoteId, DataChannelMessage payload) {
        // A null payload comes from a frame that failed to parse; it and messages without a type
        // are dropped.
        if (payload == null || payload.getType() == null) return;

        if (payload.getType() == DataChannelMessage.Type.topUsers) return;

        // The stamp is the server-adjusted time of reception here, not a time sent by the peer.
        StatLevel statLevel = new StatLevel(
                payload.getType() == DataChannelMessage.Type.speaking,
                AlsmSDK.getCurrentTimeWithServerDiff()
        );
        mStats.put(remoteId, statLevel);
    }

    @Override
    public void apply(Node node) {}

    @Override
    public void stop() {}
}
