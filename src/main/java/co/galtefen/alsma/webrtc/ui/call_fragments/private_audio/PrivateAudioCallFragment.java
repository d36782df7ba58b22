/*
 * Shows a one-to-one audio call with the other member's name and avatar, a subtitle that reads
 * either connecting or the call duration, and a row of big call buttons. newInstance packs the
 * group and the call view model into the arguments, and onCreateView reads them to fill the view.
 * Call state and connection callbacks start or stop the avatar animation, which runs while the
 * call is calling or reconnecting. The fragment registers with CallStateHolder in onCreateView,
 * and onDestroy unregisters it and destroys the presenter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.databinding.FragmentCallAudioPrivateBinding;

import rx.Observable;

public class PrivateAudioCallFragment extends BaseCallFragment<ICallControlCallbacks> implements ICallStateChangeListener, IUpdateable<SynergyStream> {

    /**
     * Argument key for the parcelled group; the call view model instead uses a literal key that
     * newInstance and onCreateView share.
     */
    private static final String KEY_GROUP = "KEY_GROUP";

    private FragmentCallAudioPrivateBinding mBinding;

    private SynergyStream mGroup;

    private PrivateAudioCallPresenter mPresenter;



    public static PrivateAudioCallFragment newInstance(SynergyStream chatGroup, CallViewModel callViewModel) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_GROUP, chatGroup);
        args.putParcelable("V_M_EXTRA", callViewModel);

        PrivateAudioCallFragment fragment = new PrivateAudioCallFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentCallAudioPrivateBinding.inflate(inflater, container, false);

        mPresenter = new PrivateAudioCallPresenter(this);

        SynergyStream chatGroup = getChatGroup();

        mBinding.callTitle.setText(chatGroup.getGroupName());


        // The avatar shows the first participant other than the current user, so the group must
        // hold at least one.
        AlsmUser chatMember = chatGroup.getParticipantsWithOutMe().get(0);

        mBinding.callImage.setData(chatMember);


        CallViewModel callViewModel = getArguments().getParcelable("V_M_EXTRA");
        mBinding.bigButtons.setCallViewModel(callViewModel);

        mBinding.callSubtitle.setTextCompat(SR.rtc_call_connecting);

        CallStateHolder.addStateChangeListener(this);

        // Deferred until the view runs its message queue, and the animation starts only if the
        // state is still CALLING at that point.
        mBinding.callImage.post(() -> {
            if (mBinding != null && mBinding.callImage != null) {
                if (CallStateHolder.getState() == ICallView.State.CALLING) {
                    mBinding.callImage.startAnimation();
                }
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onCallDurationChanged(String duration) {
        // Ignored before the view exists; once called, the duration replaces the connecting text.
        if (mBinding == null) {
            return;
        }

        mBinding.callSubtitle.setText(duration);
    }

    @Override
    public void onStateChanged(ICallView.State state) {
        // Returning to CALLING resets the subtitle. Any other state only stops the animation and
        // leaves the subtitle to the duration updates.
        if(state.equals(ICallView.State.CALLING)){
            mBinding.callSubtitle.setTextCompat(SR.rtc_call_connecting);
            mBinding.callImage.startAnimation();
        } else {
            mBinding.callImage.stopAnimation();
        }
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    /**
     * Read lazily from the arguments once. After update() it returns the new group instead, while
     * the arguments still hold the old one.
     */
    SynergyStream getChatGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable(KEY_GROUP);
        }

        return mGroup;
    }

    /**
     * Only valid after onCreateView has inflated the binding.
     */
    Observable<CallButtonsWidgetEvents> buttonsEvents() {
        return mBinding.bigButtons.buttonEvents();
    }


    @Override
    public void update(SynergyStream chatGroup) {
        this.mGroup = chatGroup;
    }

    @Override
    public void onConnected(String userId) {
        mBinding.callImage.startAnimation();
    }

    @Override
    public void onUpdated(String userId, boolean isVideoVisible) {
        mBinding.callImage.stopAnimation();
    }

    @Override
    public void onDisconnected(String userId) {
        mBinding.callImage.stopAnimation();
    }

    @Override
    public void onLosingConnection(String userId) {
        // The base handling runs first, then the avatar animates again as it does while
        // connecting.
        super.onLosingConnection(userId);
        mBinding.callImage.startAnimation();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView so that CallStateHolder stops calling back into
        // this fragment.
        mPresenter.onDestroy();
        CallStateHolder.removeStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
