/*
 * Filters socket messages for the call. Only MEDIA_CHAT_COMMAND, MEDIA_CHAT_VIDEO and
 * CHAT_UPDATE_PARTS events pass, and only when they are addressed to the signed-in account.
 * Accepted messages are dispatched by event type to one of three optional actions, and
 * CHAT_UPDATE_PARTS falls to the default branch. Connect and disconnect notifications are ignored.
 */
package co.galtefen.alsma.webrtc.ui;

import android.util.Log;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.media_chat.MediaChatVideo;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CallTrackingListener implements SocketApi.TrackingListener {
    private static final String TAG = "CallTrackingListener";

    /**
     * The allow-list is checked before anything else, so only CHAT_UPDATE_PARTS can reach the
     * default branch below.
     */
    private static final List<SocketMessageType> CHECK_TYPES = Arrays.asList(SocketMessageType.MEDIA_CHAT_COMMAND,
            SocketMessageType.MEDIA_CHAT_VIDEO, SocketMessageType.CHAT_UPDATE_PARTS);

    private Action1<SocketResponse> mediaChatCommandAction;
    private Action1<SocketResponse> mediaChatVideoAction;
    private final Action1<SocketResponse> otherAction;

    public CallTrackingListener(Action1<SocketResponse> mediaChatCommandAction,
                                Action1<SocketResponse> mediaChatVideoAction,
                                Action1<SocketResponse> otherAction) {
        this.mediaChatCommandAction = mediaChatCommandAction;
        this.mediaChatVideoAction = mediaChatVideoAction;
        this.otherAction = otherAction;
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReceive(SocketResponse response) {
        // The type filter runs before the destination check, so other events never reach the
        // account lookup.
        if (!CHECK_TYPES.contains(response.getEvent())) {
            return;
        }
        if (isWrongDestination(response)) {
            return;
        }
        Log.d(TAG, "Receive message: " + response);

        switch (response.getEvent()) {
            case MEDIA_CHAT_COMMAND:
                if (mediaChatCommandAction != null) {
                    mediaChatCommandAction.call(response);
                }
                break;
            case MEDIA_CHAT_VIDEO:
                if (mediaChatVideoAction != null) {
                    mediaChatVideoAction.call(response);
                }
                break;
            default:
                if (otherAction != null) {
                    otherAction.call(response);
                }
                break;
        }
    }

    /**
     * Rejects a message whose user id differs from the current account's id. For a MediaChatVideo
     * payload, it also rejects the message when the inner message or its remote id is missing, or
     * when that remote id differs from the account id. Any other payload passes on the user id
     * check alone.
     */
    private boolean isWrongDestination(SocketResponse socketResponse) {
        String userId = socketResponse.getUserId();
        if (!userId.equals(AlsmSDK.getInstance().getAccount().getId())) {
            return true;
        }
        if (socketResponse.getData() instanceof MediaChatVideo) {
            MediaChatVideo mediaChatVideo = (MediaChatVideo) socketResponse.getData();
            if (mediaChatVideo.getMsg() == null || mediaChatVideo.getMsg().getRemoteId() == null) {
                return true;
            }
            if (!mediaChatVideo.getMsg().getRemoteId().equals(AlsmSDK.getInstance().getAccount().getId())) {
                return true;
            }
        }
        return false;
    }
}
