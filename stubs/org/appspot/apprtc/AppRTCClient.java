// Stand-in for the AppRTC client's signaling interface (org.appspot.apprtc), which no registry here
// serves: the app's signaling client implements it, and SignalingEvents is how offers, answers and
// candidates from the other side come back.
package org.appspot.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

public interface AppRTCClient {

    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    /** What the signaling side hands a new connection: ICE servers and who makes the offer. */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator) {
            this.iceServers = iceServers;
            this.initiator = initiator;
        }
    }

    interface SignalingEvents {
        void onRemoteDescription(String peerId, boolean iAmOffer, SessionDescription sdp);

        void onRemoteIceCandidate(String peerId, IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(String peerId, IceCandidate[] candidates);

        void onChannelClose(String peerId);

        void onChannelError(String peerId, String description);
    }
}
