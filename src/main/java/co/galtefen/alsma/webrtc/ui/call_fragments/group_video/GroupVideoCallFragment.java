/*
 * Runs the group video call screen. It has three remote tiles, the user's own tile, a horizontal
 * list for any further members and the call buttons bar. A remote tile's surface tag holds the id
 * of the user it shows, and a null tag marks it free; the presenter reads and writes these tags to
 * decide who sits on a tile and who goes to the list. Call events arrive through the interface
 * methods and go to the presenter that onCreateView creates, so most of them need the view to
 * exist first. Tapping the screen slides the buttons and the list away and back.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.call.Stats;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IComplexRenderer;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;
import co.galtefen.databinding.FragmentCallVideoGroupBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Observable;

import timber.log.Timber;

import static com.annimon.stream.Collectors.toList;

/**
 * Presents video call for group chats.
 */

public class GroupVideoCallFragment extends BaseCallFragment<ICallVideoCallbacks> implements IComplexRenderer,
        ICallStateChangeListener, IUpdateable<SynergyStream>, ITopUsersReceiver {

    private static final String GROUP_BODY_EXTRA = "GROUP_BODY_EXTRA";
    private static final String V_M_EXTRA = "V_M_EXTRA";

    private FragmentCallVideoGroupBinding mBinding;

    /**
     * Remote tiles in the order they are handed out: view 1, 2, then 4. View 3 is the user's own
     * tile and is not in this list.
     */
    private final List<WidgetCallerView> mCallers = new ArrayList<>();

    private ObjectAnimator mButtonsAnimator;
    private ObjectAnimator mTilesAnimator;

    /**
     * True while the buttons and the list are on screen; each tap on the root flips it.
     */
    private boolean mIsShown = true;

    private GroupVideoCallPresenter mPresenter;
    /**
     * Set by update or read lazily in getGroup; it can still be null when onCreateView passes it
     * to the presenter.
     */
    private SynergyStream mGroup;

    /**
     * The group and the view model travel as parcelable arguments, so they survive re-creation of
     * the fragment.
     */
    public static GroupVideoCallFragment newInstance(SynergyStream group, CallViewModel viewModel) {
        final Bundle args = new Bundle();
        args.putParcelable(GROUP_BODY_EXTRA, group);
        args.putParcelable(V_M_EXTRA, viewModel);
        final GroupVideoCallFragment fragment = new GroupVideoCallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCallVideoGroupBinding.inflate(inflater, container, false);
        // onCreateView can run again on the same fragment instance, and without the clear the new
        // binding's tiles would be added after the stale ones.
        if (!mCallers.isEmpty()) mCallers.clear();
        mCallers.add(mBinding.pipVideoView1);
        mCallers.add(mBinding.pipVideoView2);
        mCallers.add(mBinding.pipVideoView4);

        // Every remote tile starts hidden; the presenter shows a tile once it tags it with a peer.
        Stream.of(mCallers).forEach(WidgetCallerView::hide);
        // The binding must be inflated before this, because the presenter's constructor subscribes
        // to the buttons and fills the own tile through setMyUser.
        mPresenter = new GroupVideoCallPresenter(this);
        mPresenter.updateGroup(mGroup);
        // The router callback is posted to the surface, so it runs later on the UI thread rather
        // than inside onCreateView.
        mBinding.pipVideoView1.getSurface().post(() -> {
            if (getRouter() != null) getRouter().onSurfacesReady();
        });
        final CallViewModel vm = getArguments().getParcelable(V_M_EXTRA);

        mBinding.getRoot().setOnClickListener(v -> {
            // Hiding moves the buttons down by their own measured height and the list up by its
            // own; showing returns both to 0. Example: with 200 px buttons and mIsShown true, the
            // buttons animate to translationY 200.
            final float yButtons = mIsShown ? mBinding.buttons.getMeasuredHeight() : 0f;
            // A running animation is cancelled first, so rapid taps start from the current
            // position instead of two animators driving the same property.
            if (mButtonsAnimator != null) mButtonsAnimator.cancel();
            mButtonsAnimator = ObjectAnimator.ofFloat(mBinding.buttons, "translationY", yButtons);
            mButtonsAnimator.setDuration(150);
            mButtonsAnimator.start();
            if (mTilesAnimator != null) mTilesAnimator.cancel();
            final float yTiles = mIsShown ? -mBinding.groupMembersList.getMeasuredHeight() : 0f;
            mTilesAnimator = ObjectAnimator.ofFloat(mBinding.groupMembersList, "translationY", yTiles);
            mTilesAnimator.setDuration(150);
            mTilesAnimator.start();
            mIsShown = !mIsShown;
        });

        mBinding.buttons.setCallViewModel(vm);
        final SimpleItemAnimator animator = (SimpleItemAnimator) mBinding.groupMembersList.getItemAnimator();
        // With change animations off, item change notifications redraw in place without a
        // cross-fade.
        animator.setSupportsChangeAnimations(false);
        // Registered here and removed in onDestroy.
        CallStateHolder.addStateChangeListener(this);
        return mBinding.getRoot();

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public void onStateChanged(ICallView.State state) {
    }

    @Override
    public void onCallDurationChanged(String duration) {

    }

    @Override
    public void onStats(List<Stats> statsList) {
        // Not needed
    }

    /**
     * Fills the own tile, which is always marked connected. Its surface is visible only when the
     * view model reports a video call. The presenter constructor calls this, so mBinding must
     * already be set.
     */
    public void setMyUser(AlsmUser me) {
        final CallViewModel vm = getArguments().getParcelable(V_M_EXTRA);
        updateCallerViewInfo(me, mBinding.pipVideoView3);
        mBinding.pipVideoView3.setConnectedStatus(true);
        mBinding.pipVideoView3.setSurfaceVisible(vm.isVideo());
    }

    @Override
    public MirrorSurfaceViewRenderer provideRenderer(String remoteId) {
        return mPresenter.provideRenderer(remoteId);
    }

    @Override
    public void updateRenderer(String remoteId, boolean hasVideo) {
        mPresenter.updateRenderer(remoteId, hasVideo);
    }

    @Override
    public MirrorSurfaceViewRenderer provideMyRenderer() {
        return mBinding.pipVideoView3.getSurface();
    }

    @Override
    public List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> details) {
        // Each connection with video whose id is already on a tile goes to the presenter's
        // updateRenderer; connections without a tile are skipped. The method returns null, not a
        // list.
        Stream.of(Stream.of(details).filter(connectionDetails -> connectionDetails.hasVideo).collect(toList()))
                .forEach(connectionDetails -> Stream.of(mCallers)
                        .filter(callerView -> callerView.getSurface().getTag() != null
                                && callerView.getSurface().getTag().equals(connectionDetails.remoteId)).findFirst()
                        .executeIfPresent(callerView ->
                                mPresenter.updateRenderer(connectionDetails.remoteId,
                                        connectionDetails.hasVideo)));
        return null;
    }

    Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mBinding.buttons.buttonEvents();
    }

    void setAdapter(RecyclerView.Adapter adapter) {
        // Horizontal strip for the members that hold no tile.
        final LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mBinding.groupMembersList.setLayoutManager(lm);
        mBinding.groupMembersList.setAdapter(adapter);
    }

    @Override
    public void update(SynergyStream data) {
        Timber.d("updated group");
        mGroup = data;
        mPresenter.updateGroup(mGroup);
    }


    SynergyStream getGroup() {
        // Read from the arguments on first use and cached after that.
        if (mGroup == null) mGroup = getArguments().getParcelable(GROUP_BODY_EXTRA);
        return mGroup;
    }

    public void setListVisibility(boolean isVisible) {
        // GONE, so a hidden list takes no layout space, unlike the INVISIBLE used on minimize.
        mBinding.groupMembersList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConnected(String remoteId) {
        mPresenter.onPeerConnected(remoteId);
    }

    @Override
    public void onUpdated(String remoteId, boolean hasVideo) {
        mPresenter.onPeerUpdated(remoteId, hasVideo);
    }

    @Override
    public void onDisconnected(String remoteId) {
        mPresenter.onPeerDisconnected(remoteId);
    }

    @Override
    public void onLosingConnection(String id) {
        super.onLosingConnection(id);
        mPresenter.onLosingConnectionWithUser(id);
    }

    @Override
    public void onSpeakingChanged(String userId, boolean isSpeaking) {
        // Speaking events can arrive before onCreateView has created the presenter; they are
        // dropped then.
        if (mPresenter == null) return;
        mPresenter.onSpeakingChanged(userId, isSpeaking);
    }

    @Override
    public void onMaximized() {
        super.onMaximized();
        mPresenter.onMaximized();
    }

    @Override
    public void onMinimized() {
        super.onMinimized();
        // Only hides the list; onMaximized lets the presenter work out again whether the list
        // should show.
        mBinding.groupMembersList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTopUsers(List<String> top) {
        mPresenter.onTopUsers(top);
    }

    WidgetCallerView getMyCallerView() {
        return mBinding.pipVideoView3;
    }

    /**
     * Also shows the tile, so calling this on a hidden tile makes it visible.
     */
    public void updateCallerViewInfo(@NonNull AlsmUser user, WidgetCallerView callerView) {
        callerView.setUserName(user.getName());
        callerView.setUserAvatar(user);
        callerView.show();
    }

    /**
     * Returns the live list, not a copy; the presenter scans it to find tiles by tag.
     */
    List<WidgetCallerView> getCallerViews() {
        return this.mCallers;
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the view was never created.
        if (mPresenter != null) mPresenter.onDestroy();
        CallStateHolder.removeStateChangeListener(this);
        super.onDestroy();
    }

    /**
     * Returns the first tile with no user tag, checking views 1, 2 and 4 in that order, or null
     * when all three hold users. Only the tag decides this, not whether the tile is shown.
     */
    @Nullable
    public WidgetCallerView provideFirstFreeCallerView() {
        WidgetCallerView callerView;
        if (mBinding.pipVideoView1.getSurface().getTag() == null) {
            callerView = mBinding.pipVideoView1;
        } else if (mBinding.pipVideoView2.getSurface().getTag() == null) {
            callerView = mBinding.pipVideoView2;
        } else if (mBinding.pipVideoView4.getSurface().getTag() == null) {
            callerView = mBinding.pipVideoView4;
        } else callerView = null;
        return callerView;
    }


}
