package co.galtefen.alsma.webrtc.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.appspot.apprtc.AppRTCClient;
import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;
import org.appspot.apprtc.util.ProxyRenderer;

/**
 * The connection with one remote user of a call: how signaling reaches that user, which side makes
 * the offer, where the user's video goes, and how far the connection got. Connections are ordered
 * by when they were made.
 */
public class CallSingleConnection implements Comparable<CallSingleConnection> {

    private final String mRemoteId;
    private final AppRTCClient mAppRTCClient;
    private final AppRTCClient.SignalingParameters mSignalingParameters;
    private final ProxyRenderer<MirrorSurfaceViewRenderer> mRemoteProxyRenderer = new ProxyRenderer<>();
    private final long mCreatedAt;
    private volatile boolean mIceConnected;
    private volatile boolean mRemoteRender;

    public CallSingleConnection(@NonNull String remoteId, @NonNull AppRTCClient appRTCClient,
                                @Nullable AppRTCClient.SignalingParameters signalingParameters, long createdAt) {
        mRemoteId = remoteId;
        mAppRTCClient = appRTCClient;
        mSignalingParameters = signalingParameters;
        mCreatedAt = createdAt;
    }

    public String getRemoteId() {
        return mRemoteId;
    }

    public AppRTCClient getAppRTCClient() {
        return mAppRTCClient;
    }

    @Nullable
    public AppRTCClient.SignalingParameters getSignalingParameters() {
        return mSignalingParameters;
    }

    /** Where the remote user's video is drawn; its target is set once a view is ready. */
    public ProxyRenderer<MirrorSurfaceViewRenderer> getRemoteProxyRenderer() {
        return mRemoteProxyRenderer;
    }

    public boolean isIceConnected() {
        return mIceConnected;
    }

    public void setIceConnected(boolean iceConnected) {
        mIceConnected = iceConnected;
    }

    /** Whether the remote user sends video. */
    public boolean isRemoteRender() {
        return mRemoteRender;
    }

    public void setRemoteRender(boolean remoteRender) {
        mRemoteRender = remoteRender;
    }

    @Override
    public int compareTo(CallSingleConnection other) {
        int byTime = Long.compare(mCreatedAt, other.mCreatedAt);
        return byTime != 0 ? byTime : mRemoteId.compareTo(other.mRemoteId);
    }
}
