/*
 * Keeps per-user speaking state in one shared map and delegates incoming data channel messages to
 * the INodeBehavior chosen by its NodeType. Local stats changes are stored under the own account
 * id and broadcast as speaking or stoppedSpeaking, while remote messages go to the behavior, which
 * records them in the same map. collectStats converts the map into IRelayable entries ranked by
 * StatLevel ordering. Changing the type stops the old behavior before the new one is created and
 * applied with the same map.
 */
package co.galtefen.alsma.webrtc.call.node;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.call.data_channel.IRelayable;
import co.galtefen.alsma.webrtc.call.stats.MyStatsHandler;
import co.galtefen.alsma.webrtc.call.stats.StatLevel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class that unite {@link IDataChannelListener} and {@link MyStatsHandler.IMyStatsChangeListener} so they together
 * could define future {@link INodeBehavior} according to {@link NodeType}.
 * <p>
 * {@link Node#collectStats(Set)} provide list of {@link IRelayable} converted
 * from collected information in {@link Node#onStatsChanged(StatLevel)} and {@link Node#onMessageFromChannel(String, DataChannelMessage)}
 * and ordered by {@link Node.Relayable#getOrder()}.
 */
public class Node implements MyStatsHandler.IMyStatsChangeListener, IDataChannelListener  {

    /**
     * Shared with every behavior instance the node creates, so the own entry and the peers'
     * entries live in the same map.
     */
    private final Map<String, StatLevel> mStatsMap = new ConcurrentHashMap<>();

    private final DataChannelHighway mDataChannel;

    private final IConnectionsIdsProvider mIdsProvider;

    private NodeType mNodeType;

    private INodeBehavior mNodeBehavior;

    public Node(DataChannelHighway dataChannel, IConnectionsIdsProvider idsProvider) {
        mDataChannel = dataChannel;
        mIdsProvider = idsProvider;
        // The initial behavior is applied directly; the following setNodeType call then sees the
        // same type and does nothing.
        mNodeType = NodeType.REGULAR_NODE;
        mNodeBehavior = mNodeType.provideBehavior(dataChannel, mStatsMap);
        mNodeBehavior.apply(this);
        setNodeType(mNodeType);
    }

    public NodeType getNodeType() {
        return mNodeType;
    }

    /**
     * Updating behavior by chosen {@link NodeType} to determine how scenario of logic of data processing should behave.
     * @param nodeType {@link NodeType}
     */
    public void setNodeType(NodeType nodeType) {
        // Setting the current type again is a no-op; otherwise stop runs before the replacement so
        // the old behavior's work, such as a super node's timer, ends first.
        if (nodeType != mNodeType) {
            mNodeBehavior.stop();
            mNodeType = nodeType;
            mNodeBehavior = mNodeType.provideBehavior(mDataChannel, mStatsMap);
            mNodeBehavior.apply(this);
        }
    }

    /**
     * Package-private so SuperNodeBehavior can fill its top list with connection ids.
     */
    List<String> getIdsSorted() {
        return mIdsProvider.provideIdsSorted();
    }

    @Override
    public void onStatsChanged(StatLevel statLevel) {
        // The own entry is keyed by the account id, the same id publish uses when it loops
        // topUsers back to local listeners.
        String userId = AlsmSDK.getInstance().getAccount().getId();
        mStatsMap.put(userId, statLevel);
        DataChannelMessage msg = new DataChannelMessage(
                statLevel.isSpeaking() ? DataChannelMessage.Type.speaking : DataChannelMessage.Type.stoppedSpeaking,
                null
        );
        // Sent to all peers with no data; only the type tells whether the local user speaks.
        mDataChannel.publish(msg);
    }

    @Override
    public void onMessageFromChannel(String remoteId, DataChannelMessage payload) {
        mNodeBehavior.onMessageFromChannel(remoteId, payload);
    }

    public void dispose() {
        if (mNodeBehavior != null) {
            mNodeBehavior.stop();
        }
    }

    public List<IRelayable> collectStats(Set<String> connectionsIDs) {
        // Ids with no stats yet get a placeholder StatLevel(false, -1L) that stays in the map for
        // later calls.
        Stream.of(connectionsIDs)
                .filterNot(mStatsMap::containsKey)
                .forEach(id -> mStatsMap.put(id,  new StatLevel(false, -1L)));

        // order is the index after sorting by StatLevel; for example, three entries give orders 0,
        // 1 and 2, and the own user's entry is ranked with the peers'.
        return Stream.of(mStatsMap)
                .sortBy(Map.Entry::getValue)
                .indexed()
                .map(pair -> new Relayable(
                        pair.getFirst(),
                        pair.getSecond().getKey(),
                        pair.getSecond().getValue().getTimeOfChange(),
                        pair.getSecond().getValue().isSpeaking()
                ))
                .collect(ArrayList::new, ArrayList::add);
    }

    public interface IConnectionsIdsProvider {

        /**
         * Get sorted list of connection ids.
         * @return list of ids
         */
        List<String> provideIdsSorted();
    }

    /**
     * Values are copied when collectStats runs, so each entry is a snapshot that later map updates
     * do not change.
     */
    private class Relayable implements IRelayable {

        private final int order;

        private final String userId;

        private final long timeStamp;

        private final boolean isSpeaking;

        public Relayable(int order, String userId, long timeStamp, boolean isSpeaking) {
            this.order = order;
            this.userId = userId;
            this.timeStamp = timeStamp;
            this.isSpeaking = isSpeaking;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public long getTimeStamp() {
            return timeStamp;
        }

        @Override
        public boolean isSpeaking() {
            return isSpeaking;
        }

        @Override
        public int getOrder() {
            return order;
        }
    }
}
