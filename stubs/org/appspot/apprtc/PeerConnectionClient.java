// Stand-in for the AppRTC client's PeerConnectionClient (org.appspot.apprtc) over WebRTC, a native
// media engine that no registry here serves and that is not rebuilt. It carries no media and opens
// no network: it keeps one negotiation per peer id and reports through the same callbacks, on its
// own thread, as the real client would (local offer/answer and a host candidate; connected once
// both descriptions are set; closed on request).
package org.appspot.apprtc;

import android.content.Context;

import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnectionClient {

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;

        public PeerConnectionParameters(boolean videoCallEnabled, int videoWidth, int videoHeight, int videoFps,
                                        int videoMaxBitrate) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
        }
    }

    /** Callbacks run on the client's thread. */
    public interface PeerConnectionEvents {
        void onLocalDescription(String peerId, boolean isOfferByMine, SessionDescription sdp);

        void onIceCandidate(String peerId, IceCandidate candidate);

        void onIceCandidatesRemoved(String peerId, IceCandidate[] candidates);

        void onIceConnected(String peerId);

        void onIceDisconnected(String peerId);

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(String peerId, StatsReport[] reports);

        void onPeerConnectionError(String peerId, String description);

        void onConnectionClosed(String peerId);

        void onPeerConnectionError(String description);

        void onConnectionCompleted(String peerId);
    }

    private static class Peer {
        SessionDescription local;
        SessionDescription remote;
        boolean connected;
    }

    private static final EglBase.Context RENDER_CONTEXT = new EglBase.Context() {
    };

    private final PeerConnectionParameters mParameters;
    private final PeerConnectionEvents mEvents;
    // One thread for all clients, never shut down, as in AppRTC: calls after close() still run.
    private static final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, Peer> mPeers = new ConcurrentHashMap<>();
    private final Map<String, Integer> mMaxBitrates = new ConcurrentHashMap<>();
    private boolean mVideoEnabled;
    private boolean mAudioEnabled = true;

    public PeerConnectionClient(Context context, PeerConnectionParameters parameters, PeerConnectionEvents events) {
        mParameters = parameters;
        mEvents = events;
        mVideoEnabled = parameters.videoCallEnabled;
    }

    public EglBase.Context getRenderContext() {
        // This stub always returns the same empty context object, which no renderer can draw with,
        // whereas the real client returns the context of the EGL base it creates for rendering.
        return RENDER_CONTEXT;
    }

    /** Starts a negotiation with peerId; the initiator makes the offer. */
    public void createPeerConnection(String peerId, AppRTCClient.SignalingParameters signalingParameters) {
        mExecutor.execute(() -> {
            mPeers.put(peerId, new Peer());
            if (signalingParameters.initiator) {
                setLocal(peerId, new SessionDescription(SessionDescription.Type.OFFER, sdp(peerId)));
            }
        });
    }

    public void createOffer(String peerId) {
        mExecutor.execute(() -> setLocal(peerId, new SessionDescription(SessionDescription.Type.OFFER, sdp(peerId))));
    }

    public void createAnswer(String peerId) {
        mExecutor.execute(() -> {
            Peer peer = mPeers.get(peerId);
            if (peer == null || peer.remote == null) {
                mEvents.onPeerConnectionError(peerId, "createAnswer without a remote offer");
                return;
            }
            setLocal(peerId, new SessionDescription(SessionDescription.Type.ANSWER, sdp(peerId)));
        });
    }

    public void setRemoteDescription(String peerId, SessionDescription sdp) {
        mExecutor.execute(() -> {
            Peer peer = peer(peerId);
            peer.remote = sdp;
            checkConnected(peerId, peer);
        });
    }

    public void addRemoteIceCandidate(String peerId, IceCandidate candidate) {
        mExecutor.execute(() -> {
            // The candidate itself is dropped here, and only an unknown peer id is reported. The
            // real client adds remote candidates to that peer's WebRTC connection.
            if (!mPeers.containsKey(peerId)) {
                mEvents.onPeerConnectionError(peerId, "ICE candidate for an unknown peer");
            }
        });
    }

    public void removeRemoteIceCandidates(String peerId, IceCandidate[] candidates) {
        // Nothing was gathered from remote candidates, so there is nothing to drop.
    }

    public void setVideoMaxBitrate(String peerId, Integer maxBitrateKbps) {
        if (maxBitrateKbps != null) {
            // This stub only records the value per peer and drops it in closeConnection. Nothing
            // reads it back, so each later description keeps the constructor's b=AS bitrate, while
            // the real client applies the limit to the video sender's encoding.
            mMaxBitrates.put(peerId, maxBitrateKbps);
        }
    }

    public void setVideoEnabled(boolean enabled) {
        // This only decides whether descriptions made after this call carry an m=video section,
        // while the real client enables or disables the local video track.
        mVideoEnabled = enabled;
    }

    public void setAudioEnabled(boolean enabled) {
        mAudioEnabled = enabled;
    }

    public void switchCamera() {
        // No camera is captured, so there is nothing to switch.
    }

    public void closeConnection(String peerId) {
        mExecutor.execute(() -> {
            if (mPeers.remove(peerId) != null) {
                mMaxBitrates.remove(peerId);
                mEvents.onConnectionClosed(peerId);
            }
        });
    }

    public void close() {
        mExecutor.execute(() -> {
            for (String peerId : mPeers.keySet()) {
                mEvents.onConnectionClosed(peerId);
            }
            mPeers.clear();
            mEvents.onPeerConnectionClosed();
        });
    }

    private Peer peer(String peerId) {
        Peer peer = mPeers.get(peerId);
        if (peer == null) {
            peer = new Peer();
            mPeers.put(peerId, peer);
        }
        return peer;
    }

    private void setLocal(String peerId, SessionDescription sdp) {
        Peer peer = peer(peerId);
        peer.local = sdp;
        mEvents.onLocalDescription(peerId, sdp.type == SessionDescription.Type.OFFER, sdp);
        mEvents.onIceCandidate(peerId, new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        checkConnected(peerId, peer);
    }

    private void checkConnected(String peerId, Peer peer) {
        if (!peer.connected && peer.local != null && peer.remote != null) {
            peer.connected = true;
            mEvents.onIceConnected(peerId);
            mEvents.onConnectionCompleted(peerId);
        }
    }

    private String sdp(String peerId) {
        return "v=0\r\no=- " + Math.abs(peerId.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
                + (mAudioEnabled ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                + (mVideoEnabled ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nb=AS:" + mParameters.videoMaxBitrate + "\r\n" : "");
    }
}
