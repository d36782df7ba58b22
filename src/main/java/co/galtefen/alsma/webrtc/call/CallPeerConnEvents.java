/*
 * Receives WebRTC peer connection events and forwards them to the UI thread, where the router maps
 * each stream id to its connection. Local SDP and ICE candidates go to the remote side through
 * that connection's signaling client. State changes and errors are handed to the router. Events
 * whose stream has no known connection are dropped.
 */
package co.galtefen.alsma.webrtc.call;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import org.appspot.apprtc.PeerConnectionClient;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

import timber.log.Timber;

public class CallPeerConnEvents implements PeerConnectionClient.PeerConnectionEvents {
    private static final String TAG = "CallPeerConnEvents";
    /**
     * Bound to the main looper; every forwarded callback is posted here, so router and connection
     * access run on one thread in arrival order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParameters;
    private PeerConnectionClient mPeerConnectionClient;
    private ConnectionEventsRouter mRouter;

    public CallPeerConnEvents(@NonNull PeerConnectionClient peerConnectionClient,
                              @NonNull PeerConnectionClient.PeerConnectionParameters peerConnectionParameters,
                              @NonNull ConnectionEventsRouter router) {
        mRouter = router;
        mPeerConnectionParameters = peerConnectionParameters;
        mPeerConnectionClient = peerConnectionClient;
    }

    // -----Implementation of PeerConnectionClient.PeerConnectionEvents.---------
    // Send local peer connection SDP and ICE candidates to remote party.
    // All callbacks are invoked from peer connection client looper thread and
    // are routed to UI thread.
    @Override
    public void onLocalDescription(String stream_id, boolean is_offer_by_mine, SessionDescription sdp) {
        // Measured on the callback thread before posting, so the time spent waiting in the main
        // queue is not counted.
        final long delta = System.currentTimeMillis() - mRouter.getCallStartedTime();
        mHandler.post(() -> {
            CallSingleConnection connection = mRouter.getConnection(stream_id);
            if (connection != null) {
                Log.d(TAG, "Sending " + sdp.type + ", delay=" + delta + "ms");
                // An offer is sent only when signaling parameters exist and mark this side as
                // initiator; otherwise, including null parameters, the description goes out as an
                // answer.
                if (connection.getSignalingParameters() != null
                        && connection.getSignalingParameters().initiator) {
                    connection.getAppRTCClient().sendOfferSdp(sdp);
                } else {
                    connection.getAppRTCClient().sendAnswerSdp(sdp);
                }
            }
            // This runs even when no connection is found for the stream; a zero or negative value
            // applies no cap.
            if (mPeerConnectionParameters.videoMaxBitrate > 0) {
                Log.d(TAG, "Set video maximum bitrate: " + mPeerConnectionParameters.videoMaxBitrate);
                mPeerConnectionClient.setVideoMaxBitrate(stream_id, mPeerConnectionParameters.videoMaxBitrate);
            }
        });
    }

    @Override
    public void onIceCandidate(String stream_id, final IceCandidate candidate) {
        mHandler.post(() -> {
            CallSingleConnection connection = mRouter.getConnection(stream_id);
            if (connection != null) {
                connection.getAppRTCClient().sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(String stream_id, final IceCandidate[] candidates) {
        mHandler.post(() -> {
            CallSingleConnection connection = mRouter.getConnection(stream_id);
            if (connection != null) {
                connection.getAppRTCClient().sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected(String stream_id) {
        mHandler.post(() -> mRouter.onPeerConnected(stream_id));
    }

    @Override
    public void onIceDisconnected(String stream_id) {
        mHandler.post(() -> mRouter.onPeerDisconnected(stream_id));
    }

    @Override
    public void onPeerConnectionClosed() {

    }

    @Override
    public void onPeerConnectionStatsReady(String stream_id, StatsReport[] reports) {
        // The stats reports are only logged, not used.
        Timber.d("STATS: stats for id: %s", stream_id);
    }

    @Override
    public void onPeerConnectionError(String stream_id, final String description) {
        mHandler.post(() -> mRouter.reportError(stream_id, description));
    }

    @Override
    public void onConnectionClosed(String stream_id) {
        mHandler.post(() -> mRouter.onConnectionClosed(stream_id));
    }

    @Override
    public void onPeerConnectionError(String s) {
        // This overload has no description, so the router receives the id alone.
        mHandler.post(() -> mRouter.reportError(s));
    }

    @Override
    public void onConnectionCompleted(String s) {
        mHandler.post(() -> mRouter.onConnectionFullyEstablished(s));
    }

    /**
     * Supplied by the owner of the call. All methods except getCallStartedTime are called on the
     * main thread; getCallStartedTime is read on the peer connection callback thread.
     */
    public interface ConnectionEventsRouter {
        void onConnectionFullyEstablished(String streamId);
        void reportError(String streamId, String message);
        void reportError(String streamId);
        void onConnectionClosed(String streamId);
        CallSingleConnection getConnection(String streamId);
        long getCallStartedTime();
        void onPeerConnected(String streamId);
        void onPeerDisconnected(String streamId);
    }
}
