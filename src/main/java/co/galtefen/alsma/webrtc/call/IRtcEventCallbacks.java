/*
 * Events a call reports to its screen: call state, errors, peers joining, leaving or losing
 * connection, renderers for local and remote video, peer counts, group changes and an unanswered
 * call. RtcCallHandler supplies the connection details list, and MultipleUserNoAnswerHandler calls
 * onPeerDisconnected.
 */
package co.galtefen.alsma.webrtc.call;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.webrtc.ui.ICallView;

import java.util.List;

import org.appspot.apprtc.PeerConnectionClient;
import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;
import org.appspot.apprtc.util.ProxyRenderer;

public interface IRtcEventCallbacks {
    void onStateChanged(ICallView.State state);

    void onError(String text);

    void onPeerConnected(String peerId);

    void onPeerDisconnected(String peerId);

    void onAllDisconnected();

    void onConnectionUpdated(String peerId, PeerConnectionClient connectionClient,
                                    ProxyRenderer<MirrorSurfaceViewRenderer> remoteRenderer, boolean isLast);
    void onConnectionsUpdated(List<RtcCallHandler.ConnectionDetails> peersIds, int offset);


    void onPeersConnected(List<String> peersIds);

    void onLosingConnectionWithPeer(String peerId);

    void onLocalVideoUpdated(PeerConnectionClient peerConnectionClient, ProxyRenderer<MirrorSurfaceViewRenderer> localRenderer);

    void onPeerCountUpdated(int peersStats);

    void onGroupUpdated(SynergyStream group);

    void onNoAnswer();
}
