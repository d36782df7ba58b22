/*
 * Package-private contract for peer connection lifecycle events keyed by peer id: errors,
 * participant updates, lost or closed connections, and new or updated connections with their
 * client. NodeManager implements it to track peers.
 */
package co.galtefen.alsma.webrtc.call;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;

import org.appspot.apprtc.PeerConnectionClient;

interface IPeerConnectionCallback {

    /**
     * @param errorText error message to be shown, if needed
     */
    void onError(@Nullable String peerId, String errorText);

    void updateParts(MediaChatUpdateParts parts);

    void onLosingConnectionWithClient(String peerId);

    void onDisconnected(String peerId, boolean isLast);

    void onConnectionAdded(String peerId);

    void onConnectionUpdated(String peerId, PeerConnectionClient client, CallSingleConnection connection);
}
