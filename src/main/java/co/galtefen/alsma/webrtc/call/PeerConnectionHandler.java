package co.galtefen.alsma.webrtc.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.media_chat.MediaChatMessage;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelHighway;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;
import co.galtefen.alsma.webrtc.ui.CallSignalingEvents;
import co.galtefen.alsma.webrtc.ui.CallTrackingListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.appspot.apprtc.AppRTCClient;
import org.appspot.apprtc.PeerConnectionClient;
import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;
import org.appspot.apprtc.util.ProxyRenderer;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import timber.log.Timber;

/**
 * Holds the peer connections of one call, one per remote user, over a single
 * PeerConnectionClient. A user who joins a running call (its group has a media chat) offers a
 * connection to every other participant; those in the call answer, and a connection counts as
 * added when its offer or answer arrives. It follows each connection's progress through
 * {@link CallPeerConnEvents}, opens a data channel on every established connection for the
 * speaking states and top-users reports ({@link NodeManager}), and tells the call handler through
 * {@link IPeerConnectionCallback}.
 * <p>
 * Signaling goes through the server: descriptions and candidates are sent as the group's media
 * chat messages to the other user, and come back over the socket ({@code MEDIA_CHAT_VIDEO}). A
 * message's type is "offer", "answer", "candidate", "remove-candidates" or "bye"; its data holds
 * the sender's id ("from") and the payload ("sdp"; "id", "label" and "candidate" for a candidate;
 * "candidates" for removals).
 */
class PeerConnectionHandler implements CallPeerConnEvents.ConnectionEventsRouter {

    private static final int VIDEO_FPS = 30;
    private static final int VIDEO_MAX_BITRATE = 1700;

    private final PeerConnectionClient mClient;
    /** The connections with the users who joined the call. */
    private final Map<String, CallSingleConnection> mConnections = new ConcurrentHashMap<>();
    /** Offers made on joining the call that the user has not answered (yet). */
    private final Map<String, CallSingleConnection> mPendingOffers = new ConcurrentHashMap<>();
    private final IPeerConnectionCallback mCallback;
    private final DataChannelHighway mDataChannelHighway = new DataChannelHighway();
    private final NodeManager mNodeManager;
    private final TopUsersListener mTopUsersListener;
    private final CallTrackingListener mTrackingListener;
    private final CallSignalingEvents mSignalingEvents;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger mDataChannelIds = new AtomicInteger();
    private final String mMyId;
    private SynergyStream mGroup;
    private long mCallStartedTime;
    private boolean mLocalVideoEnabled;
    private boolean mInTopUsers = true;
    private IDataChannelListener mSpeakingListener;
    private boolean mReleased;
    private boolean mOffered;

    PeerConnectionHandler(@NonNull Context context, @NonNull SynergyStream group, int width, int height,
                          @NonNull ProxyRenderer<MirrorSurfaceViewRenderer> localProxyRenderer,
                          @NonNull IPeerConnectionCallback callback, boolean isLocalVideoEnabled) {
        mGroup = group;
        mCallback = callback;
        mLocalVideoEnabled = isLocalVideoEnabled;
        mMyId = AlsmSDK.getInstance().getAccount().getId();

        PeerConnectionClient.PeerConnectionParameters parameters = new PeerConnectionClient.PeerConnectionParameters(
                isLocalVideoEnabled, width, height, VIDEO_FPS, VIDEO_MAX_BITRATE);
        // The events adapter needs the client and the client needs the events, so the client
        // reports to a forwarder that is pointed at the adapter right after.
        EventsForwarder forwarder = new EventsForwarder();
        mClient = new PeerConnectionClient(context, parameters, forwarder);
        forwarder.mTarget = new CallPeerConnEvents(mClient, parameters, this);

        mNodeManager = new NodeManager(mDataChannelHighway, this);
        mDataChannelHighway.registerListener(mNodeManager.getCurrentNode());
        mTopUsersListener = new TopUsersListener(this);

        mSignalingEvents = new CallSignalingEvents(mClient, mClient::closeConnection, this::reportError);
        mTrackingListener = new CallTrackingListener(null,
                response -> mMainHandler.post(() -> onSignalingMessage(response)),
                response -> mMainHandler.post(() -> onUpdateParts(response)));
        AlsmSDK.getInstance().getSocketApi().addListener(mTrackingListener);
        offerToParticipants();
    }

    /** Joining a running call: an offer to each other participant, once. */
    private void offerToParticipants() {
        if (mOffered || mGroup.getMediaChatId() == null) {
            return;
        }
        mOffered = true;
        for (AlsmUser user : mGroup.getParticipantsWithOutMe()) {
            connectTo(user.getId(), true);
        }
    }

    PeerConnectionClient getClient() {
        return mClient;
    }

    /** All connections of the call, by remote user id. */
    Map<String, CallSingleConnection> getConnections() {
        return mConnections;
    }

    @Nullable
    @Override
    public CallSingleConnection getConnection(String streamId) {
        if (streamId == null) {
            return null;
        }
        CallSingleConnection connection = mConnections.get(streamId);
        return connection != null ? connection : mPendingOffers.get(streamId);
    }

    int getConnectionsCount() {
        return mConnections.size();
    }

    /** How many connections are established. */
    int getCurrentPeerConnections() {
        return getConnectedPeers().size();
    }

    /** Ids of the users whose connection is established. */
    Set<String> getConnectedPeers() {
        Set<String> connected = new HashSet<>();
        for (Map.Entry<String, CallSingleConnection> entry : mConnections.entrySet()) {
            if (entry.getValue().isIceConnected()) {
                connected.add(entry.getKey());
            }
        }
        return connected;
    }

    /** Ids of the users with an established connection who send video. */
    Set<String> getEstablishedUsersWithVideo() {
        Set<String> withVideo = new HashSet<>();
        for (Map.Entry<String, CallSingleConnection> entry : mConnections.entrySet()) {
            if (entry.getValue().isIceConnected() && entry.getValue().isRemoteRender()) {
                withVideo.add(entry.getKey());
            }
        }
        return withVideo;
    }

    boolean hasAnyVideo() {
        for (CallSingleConnection connection : mConnections.values()) {
            if (connection.isRemoteRender()) {
                return true;
            }
        }
        return false;
    }

    void setCallStartedTime(long time) {
        mCallStartedTime = time;
    }

    @Override
    public long getCallStartedTime() {
        return mCallStartedTime;
    }

    void setLocalVideoEnabled(boolean enabled) {
        mLocalVideoEnabled = enabled;
        applyLocalVideo();
    }

    /**
     * In calls with a super node only the users it reports on top send their video; the own
     * video setting still has to be on.
     */
    void setLocalVideoWhenTopUsers(boolean inTopUsers) {
        mInTopUsers = inTopUsers;
        applyLocalVideo();
    }

    private void applyLocalVideo() {
        mClient.setVideoEnabled(mLocalVideoEnabled && mInTopUsers);
    }

    /** Top-users reports go to the listener; null stops them (and sends local video again). */
    void setTopUsersListener(@Nullable ITopUsersReportListener listener) {
        mTopUsersListener.setListener(listener);
        mDataChannelHighway.unregisterListener(mTopUsersListener);
        if (listener != null) {
            mDataChannelHighway.registerListener(mTopUsersListener);
        } else {
            setLocalVideoWhenTopUsers(true);
        }
    }

    /** While enabled, the speaking states that other users send reach the listener. */
    void enableUserSpeakingListener(boolean enabled, IDataChannelListener listener) {
        if (mSpeakingListener != null) {
            mDataChannelHighway.unregisterListener(mSpeakingListener);
            mSpeakingListener = null;
        }
        if (enabled && listener != null) {
            mSpeakingListener = listener;
            mDataChannelHighway.registerListener(listener);
        }
    }

    /**
     * Takes the newer group: closes the connections of the users who left it, and joins the call
     * if the group now has its media chat.
     */
    void updateGroup(SynergyStream group) {
        mGroup = group;
        Set<String> members = new HashSet<>();
        for (AlsmUser user : group.getParticipantsWithOutMe()) {
            members.add(user.getId());
        }
        List<String> ids = new ArrayList<>(mConnections.keySet());
        ids.addAll(mPendingOffers.keySet());
        for (String remoteId : ids) {
            if (!members.contains(remoteId)) {
                mClient.closeConnection(remoteId);
            }
        }
        offerToParticipants();
    }

    /**
     * Opens a connection to a user: as the side that offers (kept pending until answered) or as the
     * side that answers an offer (added at once). A user already connected is left alone.
     */
    private void connectTo(String remoteId, boolean initiator) {
        if (mReleased || remoteId == null || remoteId.equals(mMyId)
                || mConnections.containsKey(remoteId) || mPendingOffers.containsKey(remoteId)) {
            return;
        }
        AppRTCClient.SignalingParameters parameters =
                new AppRTCClient.SignalingParameters(Collections.emptyList(), initiator);
        CallSingleConnection connection = new CallSingleConnection(remoteId,
                new SignalingClient(remoteId), parameters, System.currentTimeMillis());
        if (initiator) {
            mPendingOffers.put(remoteId, connection);
            mClient.createPeerConnection(remoteId, parameters);
        } else {
            mConnections.put(remoteId, connection);
            mClient.createPeerConnection(remoteId, parameters);
            onJoined(remoteId);
        }
    }

    private void onJoined(String remoteId) {
        mNodeManager.onConnectionAdded(remoteId);
        mCallback.onConnectionAdded(remoteId);
    }

    /** The group's participants changed: the call handler fetches the group again. */
    private void onUpdateParts(SocketResponse response) {
        if (!(response.getData() instanceof MediaChatUpdateParts)) {
            return;
        }
        MediaChatUpdateParts parts = (MediaChatUpdateParts) response.getData();
        if (mGroup == null || parts.getGroupId() == null || !parts.getGroupId().equals(mGroup.getStringId())) {
            return;
        }
        mCallback.updateParts(parts);
    }

    /** A signaling message from another user of this call, on the main thread. */
    private void onSignalingMessage(SocketResponse response) {
        if (mReleased || !(response.getData() instanceof MediaChatVideo)) {
            return;
        }
        MediaChatMessage message = ((MediaChatVideo) response.getData()).getMsg();
        if (message == null || message.getType() == null || message.getData() == null || !message.getData().isJsonObject()) {
            return;
        }
        JsonObject data = message.getData().getAsJsonObject();
        if (!data.has("from")) {
            return;
        }
        String from = data.get("from").getAsString();
        switch (message.getType()) {
            case "offer":
            case "answer": {
                boolean isAnswer = "answer".equals(message.getType());
                // Offers that crossed: the greater id's offer stands, and the other side answers it.
                if (!isAnswer && mPendingOffers.containsKey(from) && mMyId.compareTo(from) > 0) {
                    break;
                }
                SessionDescription sdp = new SessionDescription(
                        isAnswer ? SessionDescription.Type.ANSWER : SessionDescription.Type.OFFER,
                        data.get("sdp").getAsString());
                onRemoteDescription(from, sdp);
                // The side that receives an answer made the offer; the other side answers.
                mSignalingEvents.onRemoteDescription(from, isAnswer, sdp);
                break;
            }
            case "candidate":
                mSignalingEvents.onRemoteIceCandidate(from, candidateOf(data));
                break;
            case "remove-candidates": {
                JsonArray array = data.getAsJsonArray("candidates");
                IceCandidate[] candidates = new IceCandidate[array.size()];
                for (int i = 0; i < candidates.length; i++) {
                    candidates[i] = candidateOf(array.get(i).getAsJsonObject());
                }
                mSignalingEvents.onRemoteIceCandidatesRemoved(from, candidates);
                break;
            }
            case "bye":
                mSignalingEvents.onChannelClose(from);
                break;
            default:
                Timber.w("Unknown signaling message %s from %s", message.getType(), from);
        }
    }

    private static IceCandidate candidateOf(JsonObject json) {
        return new IceCandidate(json.get("id").getAsString(), json.get("label").getAsInt(), json.get("candidate").getAsString());
    }

    private static JsonObject jsonOf(IceCandidate candidate) {
        JsonObject json = new JsonObject();
        json.addProperty("id", candidate.sdpMid);
        json.addProperty("label", candidate.sdpMLineIndex);
        json.addProperty("candidate", candidate.sdp);
        return json;
    }

    /**
     * A remote description arrived from the user: an answer to an offer of ours adds the
     * connection, an offer from a user not yet connected makes one that answers it (in place of an
     * offer of ours that it crossed).
     */
    private void onRemoteDescription(String remoteId, SessionDescription sdp) {
        CallSingleConnection answered = mPendingOffers.remove(remoteId);
        if (answered != null && sdp.type == SessionDescription.Type.ANSWER) {
            mConnections.put(remoteId, answered);
            onJoined(remoteId);
        } else {
            connectTo(remoteId, false);
        }
        CallSingleConnection connection = mConnections.get(remoteId);
        if (connection != null) {
            connection.setRemoteRender(sdp.description != null && sdp.description.contains("m=video"));
        }
    }

    // region ConnectionEventsRouter (main thread)

    @Override
    public void onPeerConnected(String streamId) {
        CallSingleConnection connection = mConnections.get(streamId);
        if (connection != null) {
            connection.setIceConnected(true);
        }
    }

    @Override
    public void onConnectionFullyEstablished(String streamId) {
        CallSingleConnection connection = mConnections.get(streamId);
        if (connection == null) {
            return;
        }
        connection.setIceConnected(true);
        mDataChannelHighway.addChannel(streamId, new DataChannel(mDataChannelIds.incrementAndGet()));
        mNodeManager.onConnectionUpdated(streamId, mClient, connection);
        mCallback.onConnectionUpdated(streamId, mClient, connection);
    }

    @Override
    public void onPeerDisconnected(String streamId) {
        CallSingleConnection connection = mConnections.get(streamId);
        if (connection != null) {
            connection.setIceConnected(false);
            mCallback.onLosingConnectionWithClient(streamId);
        }
    }

    @Override
    public void onConnectionClosed(String streamId) {
        if (mPendingOffers.remove(streamId) != null) {
            return;
        }
        CallSingleConnection connection = mConnections.remove(streamId);
        if (connection == null) {
            return;
        }
        connection.getRemoteProxyRenderer().setTarget(null);
        mDataChannelHighway.removeChannel(streamId);
        mNodeManager.onDisconnected(streamId, mConnections.isEmpty());
        if (!mReleased) {
            mCallback.onDisconnected(streamId, mConnections.isEmpty());
        }
    }

    @Override
    public void reportError(String streamId, String message) {
        Timber.e("Connection %s error: %s", streamId, message);
        mNodeManager.onError(streamId, message);
        mCallback.onError(streamId, message);
    }

    @Override
    public void reportError(String message) {
        Timber.e("Connection error: %s", message);
        mNodeManager.onError(null, message);
        mCallback.onError(null, message);
    }

    // endregion

    /** Closes every connection and stops listening; the handler is not used afterwards. */
    void release() {
        for (CallSingleConnection connection : mConnections.values()) {
            ((SignalingClient) connection.getAppRTCClient()).send("bye", new JsonObject());
        }
        mReleased = true;
        AlsmSDK.getInstance().getSocketApi().removeListener(mTrackingListener);
        mTopUsersListener.setListener(null);
        mNodeManager.dispose();
        mDataChannelHighway.dispose();
        for (CallSingleConnection connection : mConnections.values()) {
            connection.getRemoteProxyRenderer().setTarget(null);
        }
        mClient.close();
        mConnections.clear();
        mPendingOffers.clear();
    }

    /** Hands the client's events to the adapter once it exists. */
    private static class EventsForwarder implements PeerConnectionClient.PeerConnectionEvents {
        private volatile PeerConnectionClient.PeerConnectionEvents mTarget;

        @Override
        public void onLocalDescription(String peerId, boolean isOfferByMine, SessionDescription sdp) {
            if (mTarget != null) mTarget.onLocalDescription(peerId, isOfferByMine, sdp);
        }

        @Override
        public void onIceCandidate(String peerId, IceCandidate candidate) {
            if (mTarget != null) mTarget.onIceCandidate(peerId, candidate);
        }

        @Override
        public void onIceCandidatesRemoved(String peerId, IceCandidate[] candidates) {
            if (mTarget != null) mTarget.onIceCandidatesRemoved(peerId, candidates);
        }

        @Override
        public void onIceConnected(String peerId) {
            if (mTarget != null) mTarget.onIceConnected(peerId);
        }

        @Override
        public void onIceDisconnected(String peerId) {
            if (mTarget != null) mTarget.onIceDisconnected(peerId);
        }

        @Override
        public void onPeerConnectionClosed() {
            if (mTarget != null) mTarget.onPeerConnectionClosed();
        }

        @Override
        public void onPeerConnectionStatsReady(String peerId, org.webrtc.StatsReport[] reports) {
            if (mTarget != null) mTarget.onPeerConnectionStatsReady(peerId, reports);
        }

        @Override
        public void onPeerConnectionError(String peerId, String description) {
            if (mTarget != null) mTarget.onPeerConnectionError(peerId, description);
        }

        @Override
        public void onConnectionClosed(String peerId) {
            if (mTarget != null) mTarget.onConnectionClosed(peerId);
        }

        @Override
        public void onPeerConnectionError(String description) {
            if (mTarget != null) mTarget.onPeerConnectionError(description);
        }

        @Override
        public void onConnectionCompleted(String peerId) {
            if (mTarget != null) mTarget.onConnectionCompleted(peerId);
        }
    }

    /**
     * Signaling towards one remote user: each description or candidate is sent as a media chat
     * message of the call's group addressed to the user.
     */
    private class SignalingClient implements AppRTCClient {
        private final String mRemoteId;

        SignalingClient(String remoteId) {
            mRemoteId = remoteId;
        }

        @Override
        public void sendOfferSdp(SessionDescription sdp) {
            JsonObject data = new JsonObject();
            data.addProperty("sdp", sdp.description);
            send("offer", data);
        }

        @Override
        public void sendAnswerSdp(SessionDescription sdp) {
            JsonObject data = new JsonObject();
            data.addProperty("sdp", sdp.description);
            send("answer", data);
        }

        @Override
        public void sendLocalIceCandidate(IceCandidate candidate) {
            send("candidate", jsonOf(candidate));
        }

        @Override
        public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
            JsonArray array = new JsonArray();
            for (IceCandidate candidate : candidates) {
                array.add(jsonOf(candidate));
            }
            JsonObject data = new JsonObject();
            data.add("candidates", array);
            send("remove-candidates", data);
        }

        void send(String type, JsonObject data) {
            data.addProperty("from", mMyId);
            MediaChatMessage message = new MediaChatMessage(type, mRemoteId, data);
            String mediaChatId = mGroup.getMediaChatId() == null ? "" : mGroup.getMediaChatId();
            AlsmSDK.getInstance().getApi()
                    .sendMediaChatMessage(mGroup.getStringId(), type, mediaChatId, message, mRemoteId)
                    .subscribe(response -> Timber.d("%s sent to %s", type, mRemoteId),
                            error -> Timber.e(error, "Could not send %s to %s", type, mRemoteId));
        }
    }
}
