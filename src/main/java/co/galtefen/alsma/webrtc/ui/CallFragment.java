/*
 * Runs the in-call screen: it reads the call group and flags from its arguments, binds the header,
 * participants widget and no-answer buttons, and creates a CallPresenter that drives the screen
 * through the ICallView methods. The presenter chooses a layout by calling one of the show*Call
 * methods, each of which swaps the inner fragment in R.id.container, built from formModel.
 * Renderer, connection and top-user requests are passed on to that inner fragment whenever it
 * implements the matching interface. minimize and maximize switch between the full view and the
 * minimized view and adjust the window flags to match. The static ids are published on creation
 * and in setGroup and cleared on close, hang-up and destroy; onDestroy also undoes the window
 * flags and the default uncaught-exception handler.
 */
package co.galtefen.alsma.webrtc.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IComplexRenderer;
import co.galtefen.alsma.webrtc.ui.call_fragments.IConnectionChangesReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IMinimizeListener;
import co.galtefen.alsma.webrtc.ui.call_fragments.IRendererProvider;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.GroupAudioCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.GroupVideoCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.private_audio.PrivateAudioCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.private_video.PrivateVideoCallFragment;
import co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons;
import co.galtefen.databinding.CallFragmentNewBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.appspot.apprtc.util.MirrorSurfaceViewRenderer;

import timber.log.Timber;

/**
 * Three callback sets meet here: presenter calls through ICallView, inner call fragments through
 * ICallVideoCallbacks, and the no-answer panel through NoAnswerButtonsCallback; each one ends in a
 * presenter call or a view change.
 */
public class CallFragment extends BaseFragment<CallFragment.CallRouter>
        implements ICallView, ICallVideoCallbacks, NoAnswerButtons.NoAnswerButtonsCallback {

    /**
     * Navigation that the host must provide: leaving the call and opening the group's chat while
     * the call keeps running.
     */
    public interface CallRouter extends IExplorableRouter {

        void onCallClose();

        void showChatFromCall(SynergyStream stream);
    }

    private static final String TAG = "CallRTCClient";

    private CallFragmentNewBinding mBinding;

    /**
     * Filled by setGroup with the other participants whose ids the presenter reports as shown; it
     * stays null until setGroup runs.
     */
    private List<AlsmUser> mUsersToShow = null;

    /**
     * Volatile so that a group replaced by setGroup is seen by reads made on other threads.
     */
    private volatile SynergyStream mGroup;

    /**
     * Starts as CALLING; setState changes it and updateCallControls renders it, and minimize
     * closes the call while it is NO_ANSWER.
     */
    private ICallView.State mState = ICallView.State.CALLING;

    /**
     * Records which inner fragment is shown, so the show*Call methods can skip repeated requests
     * for the same layout; close resets it to NONE.
     */
    private Mode mMode = Mode.NONE;

    private ICallPresenter mPresenter;
    private ViewInfoInteractor mViewInfoInteractor;
    private ErrorHandler mErrorHandler;
    private DeviceEventsInteractor mDeviceEventsInteractor;
    private IChatDataProvider mChatDataProvider;
    /**
     * The default handler that was in place before onCreateView installed mUncaughtHandler;
     * onDestroy puts it back.
     */
    private Thread.UncaughtExceptionHandler mPreviousHandler;
    /**
     * Logs the exception and then hands it on to the earlier handler; if there was no earlier
     * handler, the exception is only logged.
     */
    private final Thread.UncaughtExceptionHandler mUncaughtHandler = (t, e) -> {
        Timber.e(e);
        if (mPreviousHandler != null) {
            mPreviousHandler.uncaughtException(t, e);
        }
    };

    /**
     * Null when no call screen is active, because close, onCallHangUp and onDestroy clear it.
     */
    @Nullable
    public static String getActiveMediaChatId() {
        return sMediaChatId;
    }

    @Nullable
    public static String getActiveGroupId() {
        return sGroupId;
    }

    public static final String GROUP_BODY_EXTRA = "GROUP_BODY_EXTRA";
    public static final String IS_VIDEO_EXTRA = "VIDEO_EXTRA";
    public static final String IS_INCOME_CALL = "IS_INCOME_CALL";

    public static final String VIEW_MODEL_EXTRA = "V_M_EXTRA";

    public static final int VIDEO_WIDTH = 480;
    public static final int VIDEO_HEIGHT = 480;

    // List of mandatory application permissions.
    public static final String[] MANDATORY_PERMISSIONS = {"android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO", "android.permission.INTERNET",
            "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE"};

    /**
     * Use this method to get an instance of CallFragment
     *
     * @param group        group for call
     * @param videoEnabled is video should be enable or disabled
     * @param isInComeCall whether the call is incoming
     * @return new instance of CallFragment
     */
    public static CallFragment newInstance(SynergyStream group, boolean videoEnabled, boolean isInComeCall) {
        // Each argument is read later: the group in onCreateView, the video flag in formModel
        // before the presenter exists, and the incoming flag in isIncomingCall.
        Bundle args = new Bundle();
        args.putParcelable(GROUP_BODY_EXTRA, group);
        args.putBoolean(IS_VIDEO_EXTRA, videoEnabled);
        args.putBoolean(IS_INCOME_CALL, isInComeCall);
        CallFragment fragment = new CallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = CallFragmentNewBinding.inflate(inflater, container, false);

        mGroup = getArguments().getParcelable(GROUP_BODY_EXTRA);
        mBinding.participantsWidget.setParticipants(mGroup.getParticipantsWithOutMe());

        // Publishes the ids through the static getters so other code can tell which chat and group
        // are in a call.
        sMediaChatId = mGroup == null ? null : mGroup.getMediaChatId();
        sGroupId = mGroup != null ? mGroup.getStringId() : null;

        updateGroupInfo();

        mBinding.btnCallBackHeader.setOnClickListener(v -> minimize());
        mBinding.btnCallChatHeader.setOnClickListener(v -> onChat());

        mBinding.btnAddParticipants.setOnClickListener(v -> onAddParticipant());

        mBinding.minimizedView.setOnClickListener(v -> maximize());

        updateChatImage(mGroup);

        // From this point formModel takes its values from the presenter instead of from the
        // arguments.
        mPresenter = new CallPresenter(this);

        mBinding.setNoAnswerVisibility(false);
        mBinding.noAnswerButtons.setButtonsListener(this);

        updateCallControls();

        enterFullScreen();
        enableScreenAlwaysOn();

        // Routes uncaught exceptions from every thread to Timber, then to the earlier handler.
        // onDestroy sets the earlier default handler back.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second onCreateView would store mUncaughtHandler as its own
        // predecessor, and every uncaught exception would then recurse through it without end.
        if (current != mUncaughtHandler) {
            mPreviousHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtHandler);

        return mBinding.getRoot();
    }

    public boolean isIncomingCall() {
        return getArguments().getBoolean(IS_INCOME_CALL);
    }

    private void updateChatImage(SynergyStream group) {
        // A count of 3 shows the group icon; a count of 2 loads the single other participant's
        // avatar, with an initials drawable as the placeholder.
        if (group.getParticipantsCount() > 2) {
            mBinding.chatImage.setImageResource(R.drawable.group_call);
        } else {
            AlsmUser user = mGroup.getParticipantsWithOutMe().get(0);
            ImageData image = ImageData.ofRelativeUrl(user.getImgFileUrl());
            String avaLine = user.getAvaLine();

            Glide.with(getContext())
                    .load(image)
                    .placeholder(new InitialsDrawable(getContext(), avaLine))
                    .transform(new CircleStrokeTransformation(getContext(), 0, 0))
                    .into(mBinding.chatImage);
        }
    }

    private void updateGroupInfo() {
        mBinding.lblCallName.setText(mGroup.getGroupName());
    }

    /**
     * Before the presenter exists, the model takes video from the arguments with the mic on and
     * the speaker on; after that it copies the presenter's live values, so a newly swapped inner
     * fragment starts with the controls the user already set.
     */
    private CallViewModel formModel() {
        boolean videoEnabled;
        boolean micOff;
        boolean speakerOn;
        if (mPresenter == null) {
            videoEnabled = getArguments().getBoolean(IS_VIDEO_EXTRA);
            micOff = false;
            speakerOn = true;
        } else {
            videoEnabled = mPresenter.isLocalVideoEnabled();
            micOff = mPresenter.isMute();
            speakerOn = mPresenter.isSpeakerOn();
        }
        return new CallViewModel(videoEnabled, micOff, speakerOn);
    }

    @Override
    public void onHangUp() {
        mPresenter.onCallHangUp();
    }

    @Override
    public void onAddParticipants() {
        onAddParticipant();
    }

    @Override
    public void onMute(boolean mute) {
        // The flag is inverted: mute true turns the mic off.
        mPresenter.setMicEnabled(!mute);
    }

    @Override
    public void onVideo(boolean video) {
        mPresenter.setLocalVideoEnabled(video);
    }

    @Override
    public void onSpeaker(boolean enable) {
        mPresenter.setSpeakerEnabled(enable);
    }

    @Override
    public Set<String> getUserIdsToShow() {
        return mPresenter.getUsersToShow();
    }

    @Override
    public List<AlsmUser> getAllUsersFromGroup() {
        return mGroup.getParticipants();
    }

    @Override
    public List<AlsmUser> getAllUsersWithoutMe() {
        return mGroup.getParticipantsWithOutMe();
    }


    @Override
    public List<AlsmUser> getUsersToShow() {
        // Keeps the order of the participant list and keeps only ids in the presenter's set;
        // getUserIdsToShow is queried once for each participant.
        List<AlsmUser> usersToShow = Stream.of(mGroup.getParticipantsWithOutMe())
                .filter(user -> getUserIdsToShow().contains(user.getId()))
                .collect(ArrayList::new, ArrayList::add);
        return usersToShow;
    }

    @Override
    public RtcCallHandler getCall() {
        return mPresenter.getCall();
    }

    @Override
    public void onSurfacesReady() {
        mPresenter.onSurfacesReady();
    }

    private void onAddParticipant() {
        // minimize also closes the call when the state is NO_ANSWER, and the presenter is still
        // told of the click afterwards.
        minimize();

        mPresenter.onAddParticipantsClick();
    }



    private void onChat() {
        minimize();

        ((CallRouter) getRouter()).showChatFromCall(mGroup);
    }

    public SynergyStream getChatGroup() {
        return mGroup;
    }

    private void enterFullScreen() {
        // Sets the window flag and the immersive system UI flags together; exitFullScreen undoes
        // both.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
    }

    private void exitFullScreen() {
        getActivity().getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Zero clears every system UI visibility flag, not only the ones set by enterFullScreen.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
    }

    private void enableScreenAlwaysOn() {
        // Can run after the fragment has left its activity, for example from close, so a missing
        // activity is skipped.
        if (getActivity() == null) return;

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }

    private void disableScreenAlwaysOn() {
        if (getActivity() == null) return;

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static int getSystemUiVisibility() {
        // On KitKat and later, sticky immersive mode is added so the hidden bars stay hidden after
        // the user swipes them into view.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // No WindowBehavior is supplied; the window flags are set directly by the full-screen and
        // screen-on helpers.
        return null;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent c) {
        // The presenter reaches these through getInfoInteractor, getErrorHandler and
        // getDeviceEventsInteractor; the chat provider is used in onDestroy.
        mViewInfoInteractor = c.getViewInfoInteractor();
        mErrorHandler = c.getErrorHandler();
        mDeviceEventsInteractor = c.getDeviceEventsInteractor();
        mChatDataProvider = c.provideChatDataProvider();
    }

    // region ICallView

    public void updateCallControls() {
        // Does nothing until onCreateView has created the binding.
        if (mBinding == null) return;

        // Every rendered state is copied into CallStateHolder, which onDestroy clears.
        CallStateHolder.updateState(mState);

        switch (mState) {
            case CALLING:
                mBinding.setNoAnswerVisibility(false);
                break;
            case CALL:
                mBinding.root.setBackgroundColor(Color.parseColor("#0d2230"));
                mBinding.setNoAnswerVisibility(false);
                break;
            case NO_ANSWER:
                // The view is maximized so the no-answer buttons can be seen even if the call had
                // been minimized.
                maximize();
                mBinding.root.setBackgroundColor(Color.parseColor("#0d2230"));
                mBinding.setNoAnswerVisibility(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tells the chat provider that the call in this group has ended, clears the published ids,
        // and then tears down the presenter.
        mChatDataProvider.onCallEnded(mGroup.getIdLong());
        sMediaChatId = null;
        sGroupId = null;
        mPresenter.onDestroy();

        // reset state holder to default values
        CallStateHolder.clear();

        exitFullScreen();
        disableScreenAlwaysOn();
        // The earlier handler is restored only if ours is still the default, so a handler that
        // other code installed later stays in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == mUncaughtHandler) {
            Thread.setDefaultUncaughtExceptionHandler(mPreviousHandler);
        }
        super.onDestroy();
    }

    @Override
    public ViewInfoInteractor getInfoInteractor() {
        return mViewInfoInteractor;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    @Override
    public void setState(ICallView.State state) {
        // The state is stored on the calling thread and rendered on the UI thread; NO_ANSWER first
        // turns local video off through the presenter.
        mState = state;

        getActivity().runOnUiThread(() -> {
            if (mState == ICallView.State.NO_ANSWER) {
                onVideo(false);
            }

            updateCallControls();
        });
    }

    @Override
    public DeviceEventsInteractor getDeviceEventsInteractor() {
        return mDeviceEventsInteractor;
    }

    @Override
    public void setParticipantCount(int participants, int limit) {
    }

    public void setChatFragment(ChatFragment chatFragment) {
    }

    /**
     * Opens the new group's chat through the router, then replaces mGroup, republishes the ids,
     * refreshes the header, image and shown users, maximizes the view, and passes the group to the
     * inner fragment if it implements IUpdateable.
     */
    @Override
    public void setGroup(SynergyStream group) {
        ((CallRouter) getRouter()).showChatFromCall(group);
        mGroup = group;
        mBinding.participantsWidget.setParticipants(mGroup.getParticipantsWithOutMe());
        sMediaChatId = mGroup.getMediaChatId();
        sGroupId = mGroup.getStringId();

        mUsersToShow = Stream.of(group.getParticipantsWithOutMe())
                .filter(user -> getUserIdsToShow().contains(user.getId()))
                .collect(ArrayList::new, ArrayList::add);

        updateChatImage(mGroup);
        updateGroupInfo();
        maximize();

        Fragment content = getChildFragmentManager().findFragmentById(R.id.container);
        if (content instanceof IUpdateable) {
            ((IUpdateable) content).update(mGroup);
        }
    }

    @Override
    public void close() {
        // The screen-on flags are cleared even when there is no router, but the ids and mode are
        // reset only when a router can close the call.
        disableScreenAlwaysOn();
        if (getRouter() != null) {
            sMediaChatId = null;
            sGroupId = null;
            mMode = Mode.NONE;

            ((CallRouter) getRouter()).onCallClose();
        }
    }

    public void closeCallWithoutReject() {
        // The presenter hangs up in its no-reject way, and then the screen closes as usual.
        mPresenter.hangUpWithoutReject();
        close();
    }

    public void onCallHangUp() {
        // Only the media chat id is cleared here; the group id stays until close or onDestroy.
        sMediaChatId = null;
        mPresenter.onCallHangUp();
    }
    //end region

    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was handled by minimizing, and false when the view was
        // already minimized or the fragment is not added, so the host can handle it.
        return minimize();
    }

    private boolean minimize() {
        // Closing does not stop the method; the steps below still run.
        if (mState == ICallView.State.NO_ANSWER) {
            close();
        }

        // If the view is already minimized or the fragment is not added, the inner fragment is
        // still told, and false is returned.
        if (!isAdded() || mBinding.root.getVisibility() != View.VISIBLE) {
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof IMinimizeListener) {
                ((IMinimizeListener) fragment).onMinimized();
            }
            return false;
        }

        // Hides the full view and shows the minimized view; the screen-on flags stay set and only
        // full screen is left.
        mBinding.root.setVisibility(View.GONE);
        mBinding.minimizedView.setVisibility(View.VISIBLE);
        exitFullScreen();

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IMinimizeListener) {
            ((IMinimizeListener) fragment).onMinimized();
        }

        return true;
    }

    private void maximize() {
        mBinding.root.setVisibility(View.VISIBLE);
        mBinding.minimizedView.setVisibility(View.INVISIBLE);

        enterFullScreen();
        enableScreenAlwaysOn();
        // Hides the soft keyboard so it does not cover the full call view.
        DeviceUtils.hideSoftKeyboard(getActivity());

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IMinimizeListener) {
            ((IMinimizeListener) fragment).onMaximized();
        }

    }

    // region ICallVideoCallbacks

    @Override
    public void showPrivateAudioCall() {
        // A repeated request for the current layout returns without rebuilding the inner fragment.
        if (mMode.equals(Mode.PRIVATE_AUDIO))
            return;

        mMode = Mode.PRIVATE_AUDIO;
        Fragment fragment = PrivateAudioCallFragment.newInstance(mGroup, formModel());
        replaceInnerFragment(fragment);
    }

    @Override
    public void showGroupAudioCall() {
        if (mMode.equals(Mode.GROUP_AUDIO))
            return;

        mMode = Mode.GROUP_AUDIO;
        Fragment fragment = GroupAudioCallFragment.newInstance(mGroup, formModel());
        replaceInnerFragment(fragment);
    }

    @Override
    public void showPrivateVideoCall() {
        if (mMode.equals(Mode.PRIVATE_VIDEO))
            return;

        mMode = Mode.PRIVATE_VIDEO;
        Fragment fragment = PrivateVideoCallFragment.newInstance(mGroup, formModel());
        replaceInnerFragment(fragment);
    }

    @Override
    public void showGroupVideoCall() {
        if (mMode.equals(Mode.GROUP_VIDEO))
            return;

        mMode = Mode.GROUP_VIDEO;
        Fragment fragment = GroupVideoCallFragment.newInstance(mGroup, formModel());
        replaceInnerFragment(fragment);
    }
    //end region


    //region NoAnswerButtons

    @Override
    public void onRetryClicked() {
        mPresenter.onRetryClick();
    }

    @Override
    public void onChatClicked() {
        onChat();
    }

    @Override
    public void onAudioMessageClicked() {
        mPresenter.onAudioMessageClick();
    }

    @Override
    public void onVideoMessageClicked() {
        mPresenter.onVideoMessageClick();
    }

    //endregion

    private void replaceInnerFragment(Fragment fragment) {
        // commitAllowingStateLoss allows the swap after the host's state has been saved without
        // throwing, at the cost of the swap being lost if that state is restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    //region IRendererProvider

    @Nullable
    @Override
    public MirrorSurfaceViewRenderer getRenderer(boolean isLocal, String streamId) {
        // A local request gets the inner fragment's own renderer and a remote one gets the
        // renderer for the stream id; null is returned when the inner fragment is not an
        // IRendererProvider.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.container);
        if (f instanceof IRendererProvider) {
            IRendererProvider provider = (IRendererProvider) f;
            return isLocal ? provider.provideMyRenderer() : provider.provideRenderer(streamId);
        }

        return null;
    }

    @Override
    public void updateRendererForUser(String streamId, boolean fullscreen) {
        // The update is dropped when the inner fragment is not an IComplexRenderer.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.container);
        if (f instanceof IComplexRenderer) {
            ((IComplexRenderer) f).updateRenderer(streamId, fullscreen);
        }
    }

    @Override
    public void onSurfaceReadyForUser(String userId, String streamId) {
        mPresenter.onSurfaceReadyForUser(userId, streamId);
    }
    //endregion

    @Override
    public void onSwitchVideo() {
        mPresenter.switchVideo();
    }

    @Nullable
    @Override
    public IConnectionChangesReceiver getCurrentReceiver() {
        // Null when there is no inner fragment or when it does not receive connection changes.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.container);
        if (f instanceof IConnectionChangesReceiver) {
            return (IConnectionChangesReceiver) f;
        }

        return null;
    }

    @Nullable
    @Override
    public ITopUsersReceiver getTopUsersReceiver() {
        // Null when there is no inner fragment or when it does not accept top users.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.container);
        if (f instanceof ITopUsersReceiver) {
            return (ITopUsersReceiver) f;
        }

        return null;
    }

    //region inner classes and enum
    enum Mode {
        /**
         * Each value except NONE names the inner fragment class that its show method puts in the
         * container; NONE is the starting mode and the mode after close.
         */
        PRIVATE_AUDIO,
        GROUP_AUDIO,
        PRIVATE_VIDEO,
        GROUP_VIDEO,
        NONE
    }
    //endregion

    private static String sMediaChatId;
    private static String sGroupId;
}
