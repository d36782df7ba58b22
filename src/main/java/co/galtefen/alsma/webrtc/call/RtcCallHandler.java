/*
 * Runs one call session for a group. The constructor builds the peer connection handler, the audio
 * delegate and the local renderer proxy, then startCall joins or creates the media chat through
 * the API provider and starts a one-minute no-answer timer. Peer-connection callbacks update the
 * optional multi-user no-answer tracker and reach IRtcEventCallbacks, mostly posted to the main
 * looper through mHandler. Data-channel messages other than topUsers pass through a PublishSubject
 * to the speaking listener on the main thread. destroy cancels the tracked subscriptions, releases
 * connections and audio, and can reject the call on the server.
 */
package co.galtefen.alsma.webrtc.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.data.models.media_chat.MediaChatUpdateParts;
import co.galtefen.alsma.data.response.MediaChatResponse;
import co.galtefen.alsma.presentation.fragment.chat.event.CallChangeEvent;
import co.galtefen.alsma.utils.rx.RxCombine;
import co.galtefen.alsma.webrtc.call.data_channel.DataChannelMessage;
import co.galtefen.alsma.webrtc.call.data_channel.IDataChannelListener;
import co.galtefen.alsma.webrtc.connection.CallSingleConnection;
import co.galtefen.alsma.webrtc.ui.ICallView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.appspot.apprtc.PeerConnectionClient;
import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;
import org.appspot.apprtc.util.ProxyRenderer;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class RtcCallHandler implements IPeerConnectionCallback, IDataChannelListener {
    public static final String MY_RENDERER_TAG = "MY_RENDERER";
    /**
     * 60000 ms; startCall waits this long for a first connection before treating the call as
     * unanswered.
     */
    public static final long NO_ANSWER_TIME = TimeUnit.MINUTES.toMillis(1);
    /**
     * Static and package-visible, so every instance writes the same value; only setState assigns
     * it.
     */
    static ICallView.State STATE;
    private PeerConnectionHandler mPeerConnectionHandler;
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Shared with PeerConnectionHandler and handed to the view callbacks; switchVideo flips the
     * mirroring of whatever target it currently holds.
     */
    private ProxyRenderer<MirrorSurfaceViewRenderer> mLocalProxyRenderer = new ProxyRenderer<>();
    private AudioEventsDelegate mAudio;
    private boolean mIsFrontCamera = true;
    private boolean mIsLocalVideoEnabled;
    private boolean mIsMute;
    /**
     * Starts true, but the constructor calls setSpeakerEnabled(false), so it is false once
     * construction finishes.
     */
    private boolean mIsSpeakerOn = true;
    /**
     * Latches on the first reportError so onError is raised at most once through that path.
     */
    private boolean isError;
    /**
     * Set by onConnectionAdded; the no-answer timer reads it once when it fires and stops if it is
     * true.
     */
    private boolean mIsConnected;
    private IApiCommunicationProvider mApiProvider;
    private IRtcEventCallbacks mCallbacks;
    private SynergyStream mGroup;
    /**
     * Only exists for groups that are not the default private group and have more than two
     * participants, so every use checks for null.
     */
    private MultipleUserNoAnswerHandler mNoAnswerHandler;
    private IUserSpeakingListener mUsersSpeakingListener;
    private PublishSubject<RxCombine.Combine2<String, DataChannelMessage>> mSubject = PublishSubject.create();
    /**
     * Held weakly and cleared in destroy.
     */
    private WeakReference<Context> mContext;
    /**
     * Posts callbacks onto the main looper whichever thread the peer connection code calls from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public RtcCallHandler(@NonNull Context context, @NonNull SynergyStream group,
                          @NonNull IRtcEventCallbacks callbacks, @NonNull IApiCommunicationProvider apiProvider,
                          boolean isLocalVideoEnabled, boolean isIncome,
                          int width, int height) {
        this.mContext = new WeakReference<>(context);
        mGroup = group;
        // For example, a three-participant group gets a tracker seeded with the other two users; a
        // two-participant group gets none.
        if (!mGroup.isDefaultPrivateGroup() && mGroup.getParticipantsCount() > 2) {
            mNoAnswerHandler = new MultipleUserNoAnswerHandler(callbacks, this);
            mNoAnswerHandler.usersUpdated(mGroup.getParticipantsWithOutMe());
        }

        mIsLocalVideoEnabled = isLocalVideoEnabled;
        mCallbacks = callbacks;
        mApiProvider = apiProvider;
        mPeerConnectionHandler = new PeerConnectionHandler(context, mGroup, width, height, mLocalProxyRenderer, this, isLocalVideoEnabled);
        mPeerConnectionHandler.getClient().setVideoEnabled(mIsLocalVideoEnabled);
        mAudio = new AudioEventsDelegate(context);
        // Must follow the creation of mAudio, since setSpeakerEnabled forwards to it.
        setSpeakerEnabled(false);
        // Runs only after mPeerConnectionHandler and mApiProvider are assigned, because startCall
        // uses both.
        startCall(isIncome);

        // Any non-topUsers message type other than speaking is reported as not speaking; messages
        // only arrive here while a listener is set.
        mSubscriptions.add(mSubject
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(combine -> {
                    if (mUsersSpeakingListener != null)
                        mUsersSpeakingListener.userSpeakingChanged(combine.getC1(), combine.getC2().getType() == DataChannelMessage.Type.speaking);
                }, Timber::e));
    }

    public void setStats(boolean isEnabled, @Nullable ITopUsersReportListener listener) {
        if (isEnabled)
            mPeerConnectionHandler.setTopUsersListener(listener);
        else {
            mPeerConnectionHandler.setTopUsersListener(null);
        }
    }

    /**
     * Returns early when the same listener is passed again, so calling with the same listener and
     * a different state changes nothing.
     */
    public void enableUserSpeakingListener(boolean state, @Nullable IUserSpeakingListener listener) {
        if (mUsersSpeakingListener == listener) return;
        mUsersSpeakingListener = listener;
        mPeerConnectionHandler.enableUserSpeakingListener(state, this);
    }

    /**
     * Can create the no-answer tracker later if the group grows past two participants; it is never
     * removed when the group shrinks.
     */
    public void updateGroup(SynergyStream group) {
        mGroup = group;
        mPeerConnectionHandler.updateGroup(mGroup);
        mHandler.post(() -> mCallbacks.onGroupUpdated(mGroup));
        if (!mGroup.isDefaultPrivateGroup() && mGroup.getParticipantsCount() > 2) {
            if (mNoAnswerHandler == null) {
                mNoAnswerHandler = new MultipleUserNoAnswerHandler(mCallbacks, this);
            }
            mNoAnswerHandler.usersUpdated(group.getParticipantsWithOutMe());
        }
    }

    /**
     * Builds one lazy Single chain. Incoming calls refresh the group when the media chat id is
     * missing, fail if it is still missing, then send userReady. Outgoing calls create a media
     * chat when no id exists and otherwise send userReady.
     */
    private void startCall(boolean income) {
        mPeerConnectionHandler.setCallStartedTime(System.currentTimeMillis());
        // A seed value so each later step can be chained with flatMap whether or not earlier steps
        // were added.
        Single<?> eventSingle =
                Single.just(null);

        if (income) {
            if (mGroup.getMediaChatId() == null) {
                // updateGroup replaces mGroup, and the later lambdas read mGroup only when they
                // run, so they see the refreshed media chat id.
                eventSingle = eventSingle.flatMap(o -> mApiProvider.updateGroup(mGroup.getStringId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(group -> updateGroup(group)));
            }

            eventSingle = eventSingle.flatMap((Object o) ->
                    mGroup.getMediaChatId() == null
                            ? Single.<Object>error(new IllegalStateException("Income call group has null media_chat_id"))
                            : Single.just(o));

            eventSingle = eventSingle.flatMap((o) -> mApiProvider.userReady(mGroup.getStringId(), mGroup.getMediaChatId()));
        } else {
            eventSingle = mGroup.getMediaChatId() == null
                    ? eventSingle.flatMap(o -> createMediaChat())
                    : eventSingle.flatMap(o -> mApiProvider.userReady(mGroup.getStringId(), mGroup.getMediaChatId()));
        }

        // Any failure in the chain goes to reportError, which notifies the callbacks once.
        mSubscriptions.add(eventSingle
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> Timber.d("successfull create/join chat"),
                        e -> reportError(e.getMessage(), e)));

        // Fires once after NO_ANSWER_TIME. If no connection was added by then, it sets NO_ANSWER,
        // rejects the user for the current media chat, and on success clears the chat id and
        // raises onNoAnswer.
        mSubscriptions.add(Observable.timer(NO_ANSWER_TIME, TimeUnit.MILLISECONDS)
                .takeWhile(t -> !mIsConnected)
                .flatMap(t -> {
                    setState(ICallView.State.NO_ANSWER);
                    return mApiProvider.rejectUser(mGroup.getStringId(), mGroup.getMediaChatId())
                            .toObservable();
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // With the id cleared, a later retry takes the outgoing path with a null id
                    // and so calls createMediaChat for a new chat.
                    mGroup.setMediaChatId(null);
                    updateGroup(mGroup);
                    mCallbacks.onNoAnswer();
                    Timber.v("BASE_FLOW %s", "call user reject by timeout");
                }, (throwable) -> reportError(throwable.getMessage(), throwable)));
    }

    /**
     * Always uses the outgoing path and starts a fresh no-answer timer alongside the new join or
     * create request.
     */
    public void retry() {
        startCall(false);
        setState(ICallView.State.CALLING);
    }

    private void rejectCall() {
        Timber.v("BASE_FLOW %s", "user reject called");
        // Not added to mSubscriptions, so the clear in destroy, which runs before this call, does
        // not cancel it.
        mApiProvider.rejectUser(mGroup.getStringId(), mGroup.getMediaChatId())
                .subscribe(response -> Timber.d("Reject successful"), Timber::e);
    }

    /**
     * On success it stores the new media chat id on the group and posts a CallChangeEvent for that
     * group id.
     */
    private Single<MediaChatResponse> createMediaChat() {
        return mApiProvider.createMediaChat(mGroup.getStringId())
                .doOnSuccess(response -> {
                    mGroup.setMediaChatId(response.mediaChatId);
                    EventBus.getDefault().post(new CallChangeEvent(mGroup.getStringId()));
                });
    }

    public void switchVideo() {
        // The front camera is shown mirrored and the back camera is not, so the mirror follows the
        // toggled flag.
        mIsFrontCamera = !mIsFrontCamera;
        if (mLocalProxyRenderer.getTarget() != null) {
            mLocalProxyRenderer.getTarget().setMirror(mIsFrontCamera);
        }
        mPeerConnectionHandler.getClient().switchCamera();
    }

    public void setSpeakerEnabled(boolean enabled) {
        mIsSpeakerOn = enabled;
        mAudio.setSpeakerEnabled(enabled);
    }

    public void setMicEnabled(boolean enabled) {
        // Stored inverted: enabling the mic means not muted.
        mIsMute = !enabled;
        mPeerConnectionHandler.getClient().setAudioEnabled(enabled);
    }

    /**
     * Detaches the old peer's renderer from its view and tells the callbacks about the new peer's
     * renderer; ids with no connection are ignored.
     */
    public void updateSurfaceForConnection(String oldRemoteId, String newRemoteId) {
        if (oldRemoteId != null) {
            CallSingleConnection oldConnection = mPeerConnectionHandler.getConnection(oldRemoteId);
            if (oldConnection != null) {
                oldConnection.getRemoteProxyRenderer().setTarget(null);
            }
        }

        if (newRemoteId != null) {
            CallSingleConnection newConnection = mPeerConnectionHandler.getConnection(newRemoteId);
            if (newConnection != null) {
                mHandler.post(() -> mCallbacks.onConnectionUpdated(newRemoteId, mPeerConnectionHandler.getClient(), newConnection.getRemoteProxyRenderer(), newConnection.isRemoteRender()));
            }
        }
    }

    /**
     * Splits connections by ICE state. For example, with A not ICE-connected, B connected with a
     * remote render and C connected without one, onPeersConnected gets [A], and
     * onConnectionsUpdated gets details for B and C with a render count of 1.
     */
    public void updateSurfaces() {
        if (isLocalVideoEnabled())
            mHandler.post(() -> mCallbacks.onLocalVideoUpdated(mPeerConnectionHandler.getClient(), mLocalProxyRenderer));

        Set<Map.Entry<String, CallSingleConnection>> entries = mPeerConnectionHandler.getConnections().entrySet();

        List<String> peersConnected = new ArrayList<>();
        List<ConnectionDetails> connectionDetailsList = new ArrayList<>();
        int remoteRenders = 0;

        for (Map.Entry<String, CallSingleConnection> entry : entries) {
            if (!entry.getValue().isIceConnected()) {
                peersConnected.add(entry.getKey());
            } else {
                connectionDetailsList.add(new ConnectionDetails(entry.getKey(),
                        mPeerConnectionHandler.getClient(),
                        entry.getValue().getRemoteProxyRenderer(),
                        entry.getValue().isRemoteRender()));
                if (entry.getValue().isRemoteRender())
                    remoteRenders += 1;
            }
        }

        if (!peersConnected.isEmpty())
            mHandler.post(() -> mCallbacks.onPeersConnected(peersConnected));

        if (!connectionDetailsList.isEmpty()) {
            // Copied into a final local so the posted lambda can capture it.
            final int finalRemoteRenders = remoteRenders;
            mHandler.post(() -> mCallbacks.onConnectionsUpdated(connectionDetailsList, finalRemoteRenders));
        }
    }

    public void setLocalVideoEnabled(boolean isLocalVideoEnabled) {
        mIsLocalVideoEnabled = isLocalVideoEnabled;
        mPeerConnectionHandler.setLocalVideoEnabled(mIsLocalVideoEnabled);
        mHandler.post(() -> mCallbacks.onLocalVideoUpdated(mPeerConnectionHandler.getClient(), mLocalProxyRenderer));
    }

    public boolean hasAnyVideo() {
        // True if local video is on or the peer connection handler reports any video.
        return mIsLocalVideoEnabled || mPeerConnectionHandler.hasAnyVideo();
    }

    public boolean isLocalVideoEnabled() {
        return mIsLocalVideoEnabled;
    }

    public int getConnectedPeers() {
        return mPeerConnectionHandler.getCurrentPeerConnections();
    }

    public Set<String> getConnectedPeersIds() {
        return mPeerConnectionHandler.getConnectedPeers();
    }

    public Set<String> getEstablishedUsersWithVideo() {
        return mPeerConnectionHandler.getEstablishedUsersWithVideo();
    }

    public int getTotalPeers() {
        return mPeerConnectionHandler.getConnectionsCount();
    }

    /**
     * Logs every error, but only the first one reaches onError.
     */
    private void reportError(String msg, Throwable throwable) {
        if (throwable != null) Timber.e(throwable);
        Timber.d("reportError: " + msg);
        Timber.v("DISONNECT_FLOW %s", "Report error presenter");
        Timber.v("DISONNECT_FLOW %s", msg);
        if (!isError) {
            isError = true;
            mCallbacks.onError(msg);
        }
    }


    private void setState(ICallView.State state) {
        STATE = state;
        // The posted lambda reads the static STATE when it runs, not the value passed in.
        mHandler.post(() -> mCallbacks.onStateChanged(STATE));
    }

    @Override
    public void updateParts(MediaChatUpdateParts parts) {
        // Fetches the group again by the id in parts, then updates the group and the
        // connected-peer count on the main thread.
        mSubscriptions.add(mApiProvider.updateGroup(parts.getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                    updateGroup(group);
                    mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
                }, Timber::e));
    }

    @Override
    public void onDisconnected(String peerId, boolean allUsersDisconnected) {
        // The tracker is told right away on the calling thread; the view callbacks are posted.
        if (mNoAnswerHandler != null)
            mNoAnswerHandler.onUserDisconnected(peerId);
        mHandler.post(() -> {
            if (allUsersDisconnected) {
                mCallbacks.onAllDisconnected();
            } else {
                mCallbacks.onPeerDisconnected(peerId);
                mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
            }
        });
    }

    @Override
    public void onError(@Nullable String peerId, String msg) {
        // Forwards on the calling thread without the once-only flag used by reportError.
        mCallbacks.onError(msg);
    }

    @Override
    public void onConnectionUpdated(String peerId, PeerConnectionClient client, CallSingleConnection connection) {
        // Tells the tracker this peer has answered before the state moves to CALL.
        if (mNoAnswerHandler != null) {
            mNoAnswerHandler.userConnectionEstablished(peerId);
        }
        setState(ICallView.State.CALL);
        mHandler.post(() -> {
            mCallbacks.onConnectionUpdated(peerId, client, connection.getRemoteProxyRenderer(), connection.isRemoteRender());
            mCallbacks.onPeerCountUpdated(mPeerConnectionHandler.getCurrentPeerConnections());
        });
    }

    @Override
    public void onConnectionAdded(String peerId) {
        // Registers the peer with the tracker only when its connection exists and is not yet
        // ICE-connected.
        if (mNoAnswerHandler != null && mPeerConnectionHandler.getConnections().get(peerId) != null && !mPeerConnectionHandler.getConnections().get(peerId).isIceConnected()) {
            mNoAnswerHandler.userAdded(peerId);
        }

        mHandler.post(() -> mCallbacks.onPeerConnected(peerId));
        // Marks the call as connected, which stops the pending no-answer timer when it fires.
        mIsConnected = true;
    }

    @Override
    public void onLosingConnectionWithClient(String id) {
        // A peer that is losing its connection is added to the tracker again.
        if (mNoAnswerHandler != null)
            mNoAnswerHandler.userAdded(id);
        mHandler.post(() -> mCallbacks.onLosingConnectionWithPeer(id));
    }

    public boolean isMute() {
        return mIsMute;
    }

    public boolean isSpeakerOn() {
        return mIsSpeakerOn;
    }

    /**
     * Clears the subscriptions first, which cancels the no-answer timer and any pending API
     * requests, then releases connections and audio; the reject request is sent only when the user
     * is leaving.
     */
    public void destroy(boolean isLeaving) {
        if (mNoAnswerHandler != null)
            mNoAnswerHandler.destroy();
        mSubscriptions.clear();
        mPeerConnectionHandler.release();
        mAudio.stop();
        if (isLeaving)
            rejectCall();

        mContext.clear();
    }

    @Override
    public void onMessageFromChannel(String peerId, DataChannelMessage message) {
        // topUsers messages are ignored here; TopUsersListener handles that type.
        if (message == null || message.getType() == DataChannelMessage.Type.topUsers) return;
        if (mUsersSpeakingListener != null)
            mSubject.onNext(new RxCombine.Combine2<>(peerId, message));
    }

    /**
     * A snapshot of one ICE-connected peer, built by updateSurfaces for onConnectionsUpdated.
     */
    public class ConnectionDetails {
        public final String remoteId;
        public final PeerConnectionClient client;
        public final ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer;
        public final boolean hasVideo;

        ConnectionDetails(String remoteId, PeerConnectionClient client, ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer, boolean hasVideo) {
            this.remoteId = remoteId;
            this.client = client;
            this.proxyRenderer = proxyRenderer;
            this.hasVideo = hasVideo;
        }
    }
}
