/*
 * Decides whether this device acts as the super node of a group call and sends relay messages to
 * peers over the data channel. It keeps a set of numeric peer ids, including its own, updated as
 * connections are added, updated, fail or drop. After each change it recomputes the role: with
 * four or more ids the largest id is the super node, otherwise every node is regular. Peers whose
 * id exceeds the last known remote super node receive a relay with stats for the currently
 * connected peers.
 */
package co.galtefen.alsma.webrtc.call;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.Relay;
import co.galtefen.alsma.webrtc.call.node.Node;
import co.galtefen.alsma.webrtc.call.node.NodeType;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.appspot.apprtc.PeerConnectionClient;

class NodeManager implements IPeerConnectionCallback, Node.IConnectionsIdsProvider {

    private final DataChannelHighway mDataChannelHighway;
    /**
     * Own account id, read once at construction and added to mIds there so it takes part in the
     * super-node choice.
     */
    private final long MY_ID = AlsmSDK.getInstance().getAccount().getIdLong();
    private PeerConnectionHandler mConnectionsHandler;
    private Node mCurrentNode;
    /**
     * Largest remote id chosen as super node; starts at 0 and keeps its old value when the group
     * drops below four ids or this device becomes the super node.
     */
    private long lastSuperNode;
    /**
     * A concurrent sorted set, so duplicate adds are ignored and ids can change while being
     * iterated.
     */
    private Set<Long> mIds = new ConcurrentSkipListSet<>();

    NodeManager(@NonNull DataChannelHighway dataChannelHighway, PeerConnectionHandler connectionsHandler) {
        mDataChannelHighway = dataChannelHighway;
        mCurrentNode = new Node(mDataChannelHighway, this);
        mIds.add(MY_ID);
        mConnectionsHandler = connectionsHandler;
    }

    @Override
    public void updateParts(MediaChatUpdateParts event) {
    }

    @Override
    public void onLosingConnectionWithClient(String streamId) {

    }

    @Override
    public void onDisconnected(String streamId, boolean isLast) {
        // Stream ids must parse as longs; a non-numeric id throws NumberFormatException. After the
        // role is rechecked, each remaining remote peer may get a fresh relay.
        mIds.remove(Long.parseLong(streamId));
        checkSuperNode();
        for (Long id : mIds) {
            if (id != MY_ID) {
                checkSendRelay(String.valueOf(id));
            }
        }
    }

    @Override
    public void onConnectionAdded(String streamId) {
        mIds.add(Long.parseLong(streamId));
        checkSuperNode();
        checkSendRelay(streamId);
    }

    @Override
    public void onConnectionUpdated(String streamId, PeerConnectionClient connectionClient, CallSingleConnection connection) {
        mIds.add(Long.parseLong(streamId));
        checkSuperNode();
    }
    @Override
    public void onError(@Nullable String streamId, String errorText) {
        if (streamId == null) {
            checkSuperNode();
            return;
        }
        mIds.remove(Long.parseLong(streamId));
        checkSuperNode();
    }


    public boolean isSuperNode() {
        return mCurrentNode.getNodeType() == NodeType.SUPER_NODE;
    }

    private void checkSendRelay(String streamId) {
        // Example: with lastSuperNode 40, peer 55 gets a relay and peer 12 does not; while
        // lastSuperNode is 0, every positive id qualifies.
        if (Long.valueOf(streamId) > lastSuperNode) {
            Set<String> peers =  mConnectionsHandler.getConnectedPeers();
            Relay relay = new Relay(mCurrentNode.collectStats(peers));
            mDataChannelHighway.sendRelayMessage(streamId, relay);
        }
    }

    private void checkSuperNode() {
        // Example: with ids {7, 12, 30} every node stays regular. Adding 45 makes four ids, so the
        // holder of 45 becomes the super node and every other node records 45 as lastSuperNode.
        if (mIds.size() < 4) {
            mCurrentNode.setNodeType(NodeType.REGULAR_NODE);
            return;
        }
        Stream.of(mIds)
                .max(Long::compare)
                .ifPresent(id -> {
                    if (MY_ID == id) {
                        mCurrentNode.setNodeType(NodeType.SUPER_NODE);
                    } else {
                        lastSuperNode = id;
                        mCurrentNode.setNodeType(NodeType.REGULAR_NODE);
                    }
                });
    }

    public Node getCurrentNode() {
        return mCurrentNode;
    }

    public void dispose() {
        mCurrentNode.dispose();
        mConnectionsHandler = null;
    }

    @Override
    public List<String> provideIdsSorted() {
        // Sorts connection entries by their values, which must be Comparable, and returns only the
        // keys in that order.
        return Stream.of(mConnectionsHandler.getConnections())
                .sortBy(Map.Entry::getValue)
                .map(Map.Entry::getKey)
                .collect(ArrayList::new, ArrayList::add);
    }
}
