/*
 * Shows a one-to-one video call with a full-screen view for the other participant, a small
 * self-view above it, a caller card with name and avatar for when there is no remote video, and a
 * strip of call buttons that slides away on tap. onCreateView reads the group and the button state
 * from the arguments, fills the card with the first other participant, and builds a
 * PrivateVideoCallPresenter, which listens to the buttons. Connection callbacks then switch
 * between the card and the full-screen video. The renderer getters hand the two video views to the
 * caller.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IRendererProvider;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;
import co.galtefen.databinding.FragmentCallVideoPrivateBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Observable;

import timber.log.Timber;

public class PrivateVideoCallFragment extends BaseCallFragment<ICallVideoCallbacks> implements ICallStateChangeListener, IRendererProvider, IUpdateable<SynergyStream> {
    private FragmentCallVideoPrivateBinding mBinding;
    private SynergyStream mGroup;
    private PrivateVideoCallPresenter mPresenter;
    private WidgetCallerAvatar mCallerImage;
    private TextView mCallerName;
    private TextView mCallingText;
    private ViewGroup mContentContainer;
    /**
     * True while the call buttons sit at their resting position; each tap on the root flips it.
     */
    private boolean mIsShown = true;
    /**
     * Kept so that a tap during a running slide can cancel it before the next slide starts.
     */
    private ObjectAnimator mButtonsAnimator;

    /**
     * Stores the group and the view model under the keys that getChatGroup and onCreateView read
     * back.
     */
    public static PrivateVideoCallFragment newInstance(SynergyStream group, CallViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GROUP_BODY_EXTRA", group);
        bundle.putParcelable("V_M_EXTRA", model);
        PrivateVideoCallFragment detailsFragment = new PrivateVideoCallFragment();
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCallVideoPrivateBinding.inflate(inflater, container, false);
        // Keeps the small self-view's surface drawn above the full-screen video surface.
        mBinding.pipVideoView1.setZOrderOnTop(true);
        mContentContainer = mBinding.contentContainer;
        mCallerName = mContentContainer.findViewById(R.id.caller_name);
        mCallerImage = mContentContainer.findViewById(R.id.caller_avatar);
        mCallingText = mContentContainer.findViewById(R.id.call_status);
        // The presenter must be built after the binding exists, because its constructor subscribes
        // to the buttons' events through buttonEvents.
        mPresenter = new PrivateVideoCallPresenter(this);
        CallViewModel model = getArguments().getParcelable("V_M_EXTRA");
        mBinding.buttons.setCallViewModel(model);
        // Fills the card with the first participant other than the current user; an empty
        // participant list throws here.
        setUser(getChatGroup().getParticipantsWithOutMe().get(0));
        // Posted so the router hears about the surfaces only after the view is attached and laid
        // out; a null router skips the call.
        mBinding.pipVideoView1.post(() -> {
            if(getRouter() != null) {
                getRouter().onSurfacesReady();
            }
        });
        // Chooses start or stop from the call state at the time the post runs, not at the time it
        // was queued.
        mCallerImage.post(() -> {
            if(mCallerImage == null){
                return;
            }
            if (CallStateHolder.getState() == ICallView.State.CALLING) {
                mCallerImage.startAnimation();
            } else {
                mCallerImage.stopAnimation();
            }
        });
        // Tapping the screen slides the call buttons out of view and back
        mBinding.getRoot().setOnClickListener(view -> {
            // ObjectAnimator with a single value animates from the current translation. While
            // shown, the strip moves down by its measured height, for example 200 px, and the next
            // tap takes it back to 0. Cancelling first keeps two slides from fighting, so a quick
            // second tap reverses from wherever the strip is.
            final float distance = mIsShown ? mBinding.buttons.getMeasuredHeight() : 0;
            if (mButtonsAnimator != null) {
                mButtonsAnimator.cancel();
            }
            mButtonsAnimator = ObjectAnimator.ofFloat(mBinding.buttons, "translationY", distance);
            mButtonsAnimator.setDuration(150);
            mButtonsAnimator.start();
            mIsShown = !mIsShown;
        });
        return mBinding.getRoot();
    }

    private void setUser(AlsmUser user) {
        String name = user.getName();
        // The tag records whose video the full-screen view shows.
        mBinding.fullscreenVideoView.setTag(user.getId());
        mCallerName.setText(name);
        mCallerImage.setData(user);
    }

    Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mBinding.buttons.buttonEvents();
    }

    /**
     * Reads the group from the arguments only once; update later replaces it.
     */
    SynergyStream getChatGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable("GROUP_BODY_EXTRA");
        }
        return mGroup;
    }

    @Override
    public void onStateChanged(ICallView.State state) {
        if (mBinding != null) {
            if (state.equals(ICallView.State.CALLING)) {
                mCallingText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the status line's space in the layout.
                mCallingText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void update(SynergyStream payload) {
        Timber.e("updated group");
        mGroup = payload;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public void onDestroy() {
        // The presenter goes first, so it unsubscribes from the buttons before the renderers are
        // released and their tags cleared.
        mPresenter.onDestroy();
        mBinding.fullscreenVideoView.release();
        mBinding.pipVideoView1.release();
        mBinding.fullscreenVideoView.setTag(null);
        mBinding.pipVideoView1.setTag(null);
        super.onDestroy();
    }

    @Override
    public MirrorSurfaceViewRenderer provideRenderer(String userId) {

        // Returns the full-screen view whatever id is passed.
        return mBinding.fullscreenVideoView;
    }

    @Override
    public List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> connections) {
        return null;
    }

    @Override
    public MirrorSurfaceViewRenderer provideMyRenderer() {
        return mBinding.pipVideoView1;
    }

    @Override
    public void onConnected(String peerId) {
        if (mBinding == null) {
            return;
        }
        // Looks the peer up among the other participants of mGroup; an unknown id changes nothing.
        // A match shows that user's card with the video hidden and starts the avatar animation,
        // which onUpdated or onDisconnected later stops.
        Optional<AlsmUser> user = Stream.of(mGroup.getParticipantsWithOutMe())
                .filter(u -> peerId.equals(u.getId()))
                .findFirst();
        if (user.isPresent()) {
            setUser(user.get());
            setVideoVisibility(false);
            mCallerImage.startAnimation();
        }
    }

    @Override
    public void onUpdated(String userId, boolean video) {
        if (mBinding == null) {
            return;
        }
        // Any update stops the avatar animation; the video flag alone picks between the
        // full-screen video and the card.
        setVideoVisibility(video);
        mCallerImage.stopAnimation();
    }

    /**
     * Shows one of the two. True makes the video visible and hides the card while it keeps its
     * space; false removes the video from the layout and shows the card.
     */
    private void setVideoVisibility(boolean visible) {
        mBinding.fullscreenVideoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mContentContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDisconnected(String userId) {
        mCallerImage.stopAnimation();
    }

    @Override
    public void onLosingConnection(String id) {
        super.onLosingConnection(id);
        // When the connection fades, the card comes back and the avatar animates again.
        setVideoVisibility(false);
        mCallerImage.startAnimation();
    }

    @Override
    public void onMinimized() {
        super.onMinimized();
        // Hidden and taken out of the top layer while minimized; onMaximized restores both and
        // shows the self-view only if the buttons report video on.
        mBinding.pipVideoView1.setVisibility(View.GONE);
        mBinding.pipVideoView1.setZOrderOnTop(false);
    }

    @Override
    public void onMaximized() {
        super.onMaximized();
        boolean visible = mBinding.buttons.isVideoOn();
        mBinding.pipVideoView1.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBinding.pipVideoView1.setZOrderOnTop(true);
    }

    @Override
    public void onCallDurationChanged(String time) {

    }
}
