/*
 * Shows a group audio call: the participant list in a horizontal RecyclerView, the call title, a
 * duration subtitle and the big call buttons, which are bound to the CallViewModel passed in the
 * arguments. onCreateView builds a GroupAudioCallPresenter that calls back into the fragment
 * through setAdapter, setCallTitle, getChatGroup and buttonsEvents. Peer events arrive through the
 * listener interfaces (connected, updated, disconnected, speaking, lost connection, group updates)
 * and are passed on to the presenter by user id. The fragment registers with CallStateHolder when
 * its view is created, and in onDestroy it unregisters and then tears down the presenter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.webrtc.call.Stats;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.databinding.FragmentCallAudioGroupBinding;

import java.util.List;

import rx.Observable;

public class GroupAudioCallFragment extends BaseCallFragment<ICallControlCallbacks> implements ICallStateChangeListener, IUpdateable<SynergyStream>, ITopUsersReceiver {

    /**
     * Bundle key under which newInstance stores the stream and from which getChatGroup reads it
     * back.
     */
    private static final String KEY_GROUP = "KEY_GROUP";
    private FragmentCallAudioGroupBinding mBinding;

    private GroupAudioCallPresenter mPresenter;
    private SynergyStream mGroup;

    /**
     * Stores the stream under KEY_GROUP and the view model under "V_M_EXTRA" in the arguments
     * bundle; onCreateView and getChatGroup read them back from there.
     */
    public static GroupAudioCallFragment newInstance(SynergyStream stream, CallViewModel viewModel) {
        GroupAudioCallFragment groupAudioCallFragment = new GroupAudioCallFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_GROUP, stream);
        bundle.putParcelable("V_M_EXTRA", viewModel);
        groupAudioCallFragment.setArguments(bundle);

        return groupAudioCallFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentCallAudioGroupBinding.inflate(inflater, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mBinding.groupMembersList.setLayoutManager(layoutManager);

        // Must come after mBinding is assigned, because the presenter constructor calls
        // setAdapter, setCallTitle and buttonsEvents, and all three read mBinding.
        mPresenter = new GroupAudioCallPresenter(this);

        CallViewModel viewModel = getArguments().getParcelable("V_M_EXTRA");
        mBinding.bigButtons.setCallViewModel(viewModel);

        // Paired with removeStateChangeListener in onDestroy.
        CallStateHolder.addStateChangeListener(this);

        return mBinding.getRoot();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mBinding.groupMembersList.setAdapter(adapter);
    }


    public void setCallTitle(String title) {
        mBinding.callTitle.setText(title);
    }


    @Override
    public void onStateChanged(ICallView.State state) {

    }

    @Override
    public void onCallDurationChanged(String duration) {
        // Duration ticks can arrive before onCreateView has assigned the binding; this guard drops
        // those ticks.
        if (mBinding == null)
            return;

        // Example: duration "01:20" for a group whose getUsersCount is 5 gives "01:20 / 4
        // participants"; one is taken off the count.
        mBinding.callSubtitle.setText(duration + " / " + (getChatGroup().getUsersCount() - 1) + " participants");
    }

    @Override
    public void onLosingConnection(String userId) {
        super.onLosingConnection(userId);
        mPresenter.onLosingConnection(userId);
    }

    @Override
    public void onStats(List<Stats> stats) {

    }

    /**
     * Reads the stream from the arguments on first access and caches it; update() replaces the
     * cache, so later calls return the latest group.
     */
    SynergyStream getChatGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable(KEY_GROUP);
        }
        return mGroup;
    }

    @Override
    public synchronized void onSpeakingChanged(String userId, boolean isSpeaking) {
        if (mPresenter == null)
            return;
        mPresenter.onUserSpeakingChanged(userId, isSpeaking);
    }

    @Override
    public void onTopUsers(List<String> userIds) {
        mPresenter.onTopUsers(userIds);
    }

    @Override
    public void update(SynergyStream data) {
        // The cache is replaced first, so later getChatGroup reads, such as the participant count
        // in the subtitle, use the new stream.
        mGroup = data;
        mPresenter.onGroupUpdated(data);
    }

    /**
     * The presenter subscribes to this stream of button events through its ButtonsCallbackHandler.
     */
    Observable<CallButtonsWidgetEvents> buttonsEvents() {
        return mBinding.bigButtons.buttonEvents();
    }

    @Override
    public void onConnected(String userId) {
        mPresenter.onPeerConnected(userId);
    }

    @Override
    public void onUpdated(String userId, boolean hasVideo) {
        // hasVideo is not passed on; for an audio call an update only marks the peer as connected
        // in the list.
        mPresenter.onPeerUpdated(userId);
    }

    @Override
    public void onDisconnected(String userId) {
        mPresenter.onPeerDisconnected(userId);
    }

    @Override
    public void onDestroy() {
        // Unregisters before destroying the presenter, so no later state callbacks are routed to
        // it.
        CallStateHolder.removeStateChangeListener(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

}
