/*
 * Handles only topUsers data-channel messages. On the main looper it turns local video on through
 * setLocalVideoWhenTopUsers when the message data contains the current account's id, and off
 * otherwise, then forwards the data to the listener.
 */
package co.galtefen.alsma.webrtc.call;

import android.os.Handler;
import android.os.Looper;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;

public class TopUsersListener implements IDataChannelListener {

    private ITopUsersReportListener mListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private PeerConnectionHandler mPeerConnectionHandler;

    public TopUsersListener(PeerConnectionHandler peerConnectionHandler){
        mPeerConnectionHandler = peerConnectionHandler;
    }

    public void setListener(ITopUsersReportListener topUsersListener) {
        mListener = topUsersListener;
    }


    @Override
    public void onMessageFromChannel(String remoteId, DataChannelMessage message) {
        // Nothing is posted while no listener is set; it is checked again inside the post because
        // the listener can change before the post runs.
        if (message != null && message.getType() == DataChannelMessage.Type.topUsers && mListener != null) {
            mHandler.post(() ->{
                if (mPeerConnectionHandler != null) {
                    if (message.getData().contains(AlsmSDK.getInstance().getAccount().getId())) {
                        mPeerConnectionHandler.setLocalVideoWhenTopUsers(true);
                    } else {
                        mPeerConnectionHandler.setLocalVideoWhenTopUsers(false);
                    }

                }
                if (mListener != null) {
                    mListener.onTopUsers(message.getData());
                }
            });
        }
    }
}
