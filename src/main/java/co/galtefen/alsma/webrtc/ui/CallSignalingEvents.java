/*
 * Adapts AppRTC signaling callbacks onto one shared PeerConnectionClient. Remote SDPs, ICE
 * candidates and candidate removals are posted to the main looper and applied there; an answer is
 * created when this side is not the offerer. A channel close becomes the disconnect action on the
 * main thread, while a channel error calls the error action directly on the calling thread. Either
 * action may be null, and is then skipped.
 */
package co.galtefen.alsma.webrtc.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.appspot.apprtc.AppRTCClient;
import org.appspot.apprtc.PeerConnectionClient;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import rx.functions.Action1;

public class CallSignalingEvents implements AppRTCClient.SignalingEvents {

    private static final String TAG = "CallSignalingEvents";
    /**
     * Bound to the main looper, so every posted peer-connection call runs on that thread in the
     * order it arrived.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PeerConnectionClient mPeerConnectionClient;
    private Action1<String> mDisconnectAction;
    private Action1<String> mErrorAction;

    public CallSignalingEvents(PeerConnectionClient peerConnectionClient, Action1<String> disconnectAction, Action1<String> errorAction) {
        this.mPeerConnectionClient = peerConnectionClient;
        this.mDisconnectAction = disconnectAction;
        this.mErrorAction = errorAction;
    }

    /**
     * Callback fired once a remote SDP is received.
     */
    @Override
    public void onRemoteDescription(String remoteId, final boolean iAmOffer,  final SessionDescription sdp) {
        Log.d(TAG, "onRemoteDescription " + remoteId);
        // The null check is inside the posted task, so it tests the client when the task runs, not
        // when it was posted.
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received remote SDP for non-initilized peer connection.");
                return;
            }
            // The remote description must be set before createAnswer. When iAmOffer is true, this
            // side already sent the offer and only the remote answer is applied.
            mPeerConnectionClient.setRemoteDescription(remoteId, sdp);
            if (!iAmOffer) {
                Log.d(TAG, "Creating ANSWER...");
                // Create answer.
                mPeerConnectionClient.createAnswer(remoteId);
            }
        });
    }


    /**
     * Callback fired once a remote Ice candidate is received.
     */
    @Override
    public void onRemoteIceCandidate(final String peerId, final IceCandidate candidate) {
        Log.d(TAG, "onRemoteIceCandidate " + peerId);
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                return;
            }
            mPeerConnectionClient.addRemoteIceCandidate(peerId, candidate);
        });
    }

    /**
     * Callback fired once a remote Ice candidate removals are received.
     */
    @Override
    public void onRemoteIceCandidatesRemoved(String peerId, final IceCandidate[] candidates) {
        Log.d(TAG, "onRemoteIceCandidatesRemoved " + peerId);
        mHandler.post(() -> {
            if (mPeerConnectionClient == null) {
                Log.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                return;
            }
            mPeerConnectionClient.removeRemoteIceCandidates(peerId, candidates);
        });
    }

    /**
     * Callback fired once channel is closed.
     */
    @Override
    public void onChannelClose(String peerId) {
        Log.d(TAG, "onChannelClose " + peerId);
        // The disconnect action receives the peer id of the closed channel, on the main thread.
        mHandler.post(() -> {
            Log.d(TAG, "Remote end hung up; dropping PeerConnection");
            if (mDisconnectAction != null) mDisconnectAction.call(peerId);
        });
    }

    /**
     * Callback fired once channel error happened.
     */
    @Override
    public void onChannelError(String peerId, final String description) {
        Log.d(TAG, "onChannelError: " + peerId + " " + description);
        // Unlike the other callbacks, this one is not posted, so the error action runs on whatever
        // thread delivered the error.
        if (mErrorAction != null) mErrorAction.call(description);
    }

}
