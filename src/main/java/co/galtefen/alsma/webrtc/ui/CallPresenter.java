/*
 * Drives the call screen. It builds an RtcCallHandler from the view's arguments and receives the
 * handler's connection, peer and group callbacks. It turns those callbacks into layout choices and
 * renderer wiring on the ICallView. Connected peer ids are kept in an AvailableUsersManager, and
 * updateView picks one of four layouts from that count and from whether video is flowing on an
 * established connection. Editing participants opens a picker screen; its result goes to the API,
 * and the group that comes back is handed to the handler. Each teardown path sets isHangingUp, and
 * the hang-up methods also clear shouldDestroyWithHangUp, so onDestroy knows which flag to pass to
 * destroy.
 */
package co.galtefen.alsma.webrtc.ui;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.AlsmAccount;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates.MediaChatRejectDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.webrtc.call.ApiCommunicationProvider;
import co.galtefen.alsma.webrtc.call.IRtcEventCallbacks;
import co.galtefen.alsma.webrtc.call.ITopUsersReportListener;
import co.galtefen.alsma.webrtc.call.IUserSpeakingListener;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.IConnectionChangesReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.appspot.apprtc.PeerConnectionClient;
import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;
import org.appspot.apprtc.util.ProxyRenderer;
import org.webrtc.RendererCommon;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The same instance is passed to the handler as its event callbacks, its stats listener and its
 * speaking listener.
 */
public class CallPresenter implements ICallPresenter, IRtcEventCallbacks, ITopUsersReportListener, IUserSpeakingListener {

    private ICallView mCallView;

    private RtcCallHandler mCall;
    private SynergyStream mGroup;
    /**
     * Set by every teardown path. onPeerDisconnected checks it and skips the layout refresh while
     * the call is being torn down.
     */
    private boolean isHangingUp = false;
    /**
     * Passed to mCall.destroy by onDestroy. It stays true unless a hang-up method has already
     * destroyed the call, which sets it to false.
     */
    private boolean shouldDestroyWithHangUp = true;
    /**
     * Becomes true at the first onConnectionUpdated and never goes back. Until then, updateView
     * picks the audio layouts even when the handler has video.
     */
    private boolean establishedConnection = false;
    private AvailableUsersManager mUsersManager = new AvailableUsersManager();


    public CallPresenter(ICallView callView) {
        this.mCallView = callView;

        // The group and both flags must be in the view's arguments before construction, because
        // the handler is built from them straight away.
        mGroup = mCallView.getArguments().getParcelable(CallFragment.GROUP_BODY_EXTRA);
        boolean showVideo = mCallView.getArguments().getBoolean(CallFragment.IS_VIDEO_EXTRA);
        boolean isIncomeCall = mCallView.getArguments().getBoolean(CallFragment.IS_INCOME_CALL);
        this.mCall = new RtcCallHandler(callView.getActivity(), mGroup, this,
                new ApiCommunicationProvider(mCallView.getErrorHandler()), showVideo, isIncomeCall,
                CallFragment.VIDEO_WIDTH, CallFragment.VIDEO_HEIGHT);

        // Seeds the users manager from the group before the first updateView reads its current
        // users.
        mUsersManager.updateGroup(mGroup);

        updateView();

        // The delegate is given onCallHangUp, so a rejection through the device events interactor
        // ends the call with destroy(true).
        MediaChatRejectDelegate delegate = new MediaChatRejectDelegate(this::onCallHangUp);
        mCallView.getDeviceEventsInteractor().registerAppDelegate(delegate);
    }

    private boolean isVideo() {
        return mCallView.getArguments().getBoolean(CallFragment.IS_VIDEO_EXTRA);
    }


    /**
     * Video layouts need both hasAnyVideo and an established connection; group layouts need at
     * least two current users. For example, three users with video on a connected call give
     * showGroupVideoCall, with stats on and this presenter as the speaking listener. One user
     * gives a private layout with stats off and the listener detached. This runs again after every
     * change that can affect either input.
     */
    private void updateView() {
        Timber.d("on update view");
        if (mCall.hasAnyVideo() && establishedConnection) {
            if (mUsersManager.getCurrentUsers().size() < 2) {
                mCall.setStats(false, this);
                mCallView.showPrivateVideoCall();
                mCall.enableUserSpeakingListener(false, null);
            } else {
                mCall.setStats(true, this);
                mCallView.showGroupVideoCall();
                // if it's group call-> stat is needed
                mCall.enableUserSpeakingListener(true, this);
            }
        } else {
            if (mUsersManager.getCurrentUsers().size() < 2) {
                mCall.setStats(false, this);
                mCallView.showPrivateAudioCall();
                mCall.enableUserSpeakingListener(false, null);
            } else {
                mCall.setStats(true, this);
                mCallView.showGroupAudioCall();
                mCall.enableUserSpeakingListener(true, this);
            }
        }
    }

    @Override
    public void onAddParticipantsClick() {
        showPeopleFragment();
    }

    @Override
    public void onVideoMessageClick() {

    }

    @Override
    public void onAudioMessageClick() {

    }

    private void showPeopleFragment() {
        mCallView.showProgress();
        mCallView.addSubscription(mCallView.getInfoInteractor().getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map(createGroupOperationType -> {
                    // Receives the final selection from the picker and forwards it to
                    // editParticipants; picker errors are only logged.
                    SingleSubscriber<List<IItemIdentificable>> pickSubscriber = new SingleSubscriber<List<IItemIdentificable>>() {
                        @Override
                        public void onSuccess(List<IItemIdentificable> value) {
                            editParticipants(value);
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e(error, "Error pick peoples");
                        }
                    };

                    // Copies the participants into a new list before streaming, then wraps each
                    // account id, as a string, in a stub. These become the preselected ids in the
                    // picker.
                    List<IItemIdentificable> selectedIds = Stream.of(new ArrayList<>(mGroup.getParticipants()))
                            .map(AlsmAccount::getIdLong)
                            .map(String::valueOf)
                            .map(IItemIdentificable.Stub::new)
                            .collect(() -> new ArrayList<>(), (objects, objectIdentificable) -> objects.add(objectIdentificable));

                    // The current account's id goes in a separate single-item list; it and the
                    // value 2 are passed unchanged to pickMultiple.
                    List<IItemIdentificable> pickedList = Collections.singletonList(new IItemIdentificable.Stub(AlsmSDK.getInstance().getAccount().getId()));
                    return createGroupOperationType.pickMultiple(Parameters.empty(),
                            selectedIds, pickedList, 2, pickSubscriber);
                })
                .subscribe(iPickerAndroidFragment -> {
                    mCallView.cancelProgress();
                    mCallView.getRouter().showScreen(iPickerAndroidFragment);
                }, throwable -> {
                    mCallView.cancelProgress();
                    Timber.e(throwable, "Error open peoples screen");
                }));
    }

    /**
     * A default private group is turned into a new group through createChatGroup; any other group
     * is edited through editChatGroup by id and name. Both requests run on a new thread and
     * deliver on the main thread. Progress stays visible from subscribe to unsubscribe. Both use
     * the error handler's show-message policy for API errors and its try-again policy, with
     * argument 1, for network errors.
     */
    final void editParticipants(List<IItemIdentificable> participants) {
        if (mGroup.isDefaultPrivateGroup()) {
            mCallView.addSubscription(AlsmSDK.getInstance().getApi()
                    .createChatGroup(AlsmSDK.toStringList(participants), mGroup.getStringId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> mCallView.showProgress())
                    .doOnUnsubscribe(() -> mCallView.cancelProgress())
                    .compose(mCallView.getErrorHandler().builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .createPolicy())
                    .subscribe(createChatGroupResponse -> {
                        // The count is shown against the group's participant count minus one; for
                        // example, a 4-member group shows the connected peers against 3.
                        mCall.updateGroup(createChatGroupResponse.group);
                        mCallView.setGroup(mGroup);
                        mCallView.setParticipantCount(mCall.getConnectedPeers(), mGroup.getParticipantsCount() - 1);
                    }, throwable -> {
                        Timber.e(throwable, "Error edit participants");
                    }));
        } else {
            mCallView.addSubscription(AlsmSDK.getInstance().getApi()
                    .editChatGroup(mGroup.getIdLong(), mGroup.getName(), participants)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> mCallView.showProgress())
                    .doOnUnsubscribe(() -> mCallView.cancelProgress())
                    .compose(mCallView.getErrorHandler().builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                            .createPolicy())
                    .subscribe(baseResponse -> {
                        // Takes the first element of the response info and casts it to
                        // SynergyStream.
                        mCall.updateGroup((SynergyStream) baseResponse.getInfo().get(0));
                        mCallView.setGroup(mGroup);
                        mCallView.setParticipantCount(mCall.getConnectedPeers(), mGroup.getParticipantsCount() - 1);
                    }, throwable -> {
                        Timber.e(throwable, "Error edit participants");
                    }));
        }
    }


    @Override
    public void setLocalVideoEnabled(boolean isChecked) {
        mCall.setLocalVideoEnabled(isChecked);
        // updateView reads mCall.hasAnyVideo, which this toggle can change.
        updateView();
    }

    @Override
    public void setMicEnabled(boolean isChecked) {
        mCall.setMicEnabled(isChecked);
    }

    @Override
    public void setSpeakerEnabled(boolean isChecked) {
        mCall.setSpeakerEnabled(isChecked);
    }

    /**
     * Destroys with false and clears shouldDestroyWithHangUp, so a later onDestroy passes false.
     */
    @Override
    public void hangUpWithoutReject() {
        isHangingUp = true;
        shouldDestroyWithHangUp = false;
        mCall.destroy(false);
        mCallView.close();
    }

    @Override
    public void onCallHangUp() {
        isHangingUp = true;
        shouldDestroyWithHangUp = false;
        mCall.destroy(true);
        mCallView.close();
    }

    @Override
    public void onRetryClick() {
        mCall.retry();
    }

    @Override
    public void switchVideo() {
        mCall.switchVideo();
    }

    @Override
    public void onDestroy() {
        // After a hang-up method has run, shouldDestroyWithHangUp is false and this call passes
        // false. Otherwise it passes true.
        isHangingUp = true;
        mCall.destroy(shouldDestroyWithHangUp);
    }

    @Override
    public boolean isLocalVideoEnabled() {
        return mCall.isLocalVideoEnabled();
    }


    @Override
    public boolean isMute() {
        return mCall.isMute();
    }

    @Override
    public boolean isSpeakerOn() {
        return mCall.isSpeakerOn();
    }

    @Override
    public void onSurfacesReady() {
        Timber.d("on surfaces ready");
        mCall.updateSurfaces();
    }

    @Override
    public void onSurfaceReadyForUser(String oldId, String newId) {
        Timber.d("on surface ready for user, old: %s, new: %s", oldId, newId);
        mCall.updateSurfaceForConnection(oldId, newId);
    }

    @Override
    public RtcCallHandler getCall() {
        return mCall;
    }


    @Override
    public Set<String> getUsersToShow() {
        return mUsersManager.getCurrentUsers();
    }

    @Override
    public void onPeerConnected(String peerId) {
        Timber.d("on peer connected %s", peerId);
        mUsersManager.onConnectionAdded(peerId);
        updateView();
        IConnectionChangesReceiver receiver = mCallView.getCurrentReceiver();
        if (receiver != null) {
            receiver.onConnected(peerId);
        }
    }

    @Override
    public void onPeersConnected(List<String> peers) {
        for (String peer : peers) {
            onPeerConnected(peer);
        }
    }

    @Override
    public void onConnectionUpdated(String id, PeerConnectionClient peerConnectionClient, ProxyRenderer<MirrorSurfaceViewRenderer> proxyRenderer, boolean isVideo) {
        establishedConnection = true;
        Timber.d("on connection updated, %s", id);
        mUsersManager.onConnectionAdded(id);
        updateView();
        MirrorSurfaceViewRenderer surfaceViewRenderer = mCallView.getRenderer(false, id);
        if (surfaceViewRenderer != null && isVideo) {
            if (!surfaceViewRenderer.isInitialized()) {
                surfaceViewRenderer.init(peerConnectionClient.getRenderContext(), null);
            }
            surfaceViewRenderer.setEnableHardwareScaler(true);
            surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            surfaceViewRenderer.setMirror(false);
            proxyRenderer.setTarget(surfaceViewRenderer);
        }
        IConnectionChangesReceiver receiver = mCallView.getCurrentReceiver();
        if (receiver != null) {
            receiver.onUpdated(id, isVideo);
        }
    }

    @Override
    public void onConnectionsUpdated(List<RtcCallHandler.ConnectionDetails> connections, int totalPeers) {
        updateView();
        for (RtcCallHandler.ConnectionDetails details : connections) {
            onConnectionUpdated(details.remoteId, details.client, details.proxyRenderer, details.hasVideo);
        }
    }

    @Override
    public void onLosingConnectionWithPeer(String peerId) {
        Timber.d("on losing connection: %s", peerId);
        IConnectionChangesReceiver receiver = mCallView.getCurrentReceiver();
        if (receiver != null) {
            receiver.onLosingConnection(peerId);
        }
    }

    @Override
    public void onAllDisconnected() {
        Timber.d("on all disconnected");
        mCallView.close();
    }

    @Override
    public void onNoAnswer() {
        Timber.d("on no answer");
    }

    @Override
    public void onLocalVideoUpdated(PeerConnectionClient peerConnectionClient, ProxyRenderer<MirrorSurfaceViewRenderer> localRender) {
        Timber.d("on local video updated");
        MirrorSurfaceViewRenderer surfaceViewRenderer = mCallView.getRenderer(true,null);
        if (surfaceViewRenderer != null) {
            if (!surfaceViewRenderer.isInitialized()) {
                surfaceViewRenderer.init(peerConnectionClient.getRenderContext(), null);
            }
            surfaceViewRenderer.setTag(RtcCallHandler.MY_RENDERER_TAG);
            surfaceViewRenderer.setEnableHardwareScaler(true);
            surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            surfaceViewRenderer.setMirror(false);
            localRender.setTarget(surfaceViewRenderer);
        }
    }

    @Override
    public void onPeerCountUpdated(int count) {
        Timber.d("on peer count updated %d", count);
        mCallView.setParticipantCount(count, mGroup.getParticipantsCount() - 1);
    }

    @Override
    public void onError(String error) {
        Timber.e("Error: %s", error);
    }

    @Override
    public void onStateChanged(ICallView.State state) {
        mCallView.setState(state);
    }

    @Override
    public void onPeerDisconnected(String peerId) {
        Timber.d("on peer disconnected, %s", peerId);
        mUsersManager.onDisconnect(peerId);
        IConnectionChangesReceiver receiver = mCallView.getCurrentReceiver();
        if (receiver != null) {
            receiver.onDisconnected(peerId);
        }
        if (mCall.getTotalPeers() > 0) {
            if (!isHangingUp) {
                updateView();
            }
        }
    }


    @Override
    public void onGroupUpdated(SynergyStream currentGroup) {
        Timber.d("on group updated");
        mUsersManager.updateGroup(currentGroup);
        this.mGroup = currentGroup;
        mCallView.setGroup(this.mGroup);
        updateView();
    }

    @Override
    public void onTopUsers(List<String> topUsers) {
        ITopUsersReceiver receiver = mCallView.getTopUsersReceiver();
        if (receiver != null) {
            receiver.onTopUsers(topUsers);
        }
    }

    @Override
    public void userSpeakingChanged(String peerId, boolean speaking) {
        ITopUsersReceiver receiver = mCallView.getTopUsersReceiver();
        if (receiver != null) {
            receiver.onSpeakingChanged(peerId, speaking);
        }
    }
}
