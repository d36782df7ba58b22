package co.galtefen.alsma.webrtc.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.SynergyStream;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.databinding.DlgIncomeCallBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Full-screen incoming-call dialog. It rings until the call is answered, declined or timed out.
 * When another call is already running, it also listens for call-state changes to show that call's
 * duration.
 */
public class IncomeCallDialog extends DialogFragment implements ICallStateChangeListener {

    private DlgIncomeCallBinding mBinding;
    public static final String GROUP_EXTRA_ID = "GROUP_EXTRA_ID";
    public static final String ONGOING_CALL_GROUP_EXTRA_ID = "ONGOING_CALL_GROUP_EXTRA_ID";
    private IncomeCallRouter mRouter;
    private Subscription mAnimationsSubscription;
    private Subscription mTimeoutSubscription;
    private MediaPlayer mPlayer;

    public interface IncomeCallRouter {

        void onIncomeCallAnswer(IncomeCallDialog incomeCallDialog, SynergyStream stream);

        void onIncomeCallDismiss(SynergyStream stream);
    }

    public static IncomeCallDialog newInstance(SynergyStream group, @Nullable SynergyStream ongoingCall) {

        Bundle arguments = new Bundle();
        arguments.putParcelable(GROUP_EXTRA_ID, group);
        // The ongoing-call extra is written only when one exists, so onCreateView reads its
        // absence as null to mean no ongoing call.
        if (ongoingCall != null)
            arguments.putParcelable(ONGOING_CALL_GROUP_EXTRA_ID, ongoingCall);

        IncomeCallDialog fragment = new IncomeCallDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The host Activity must implement IncomeCallRouter, or this cast throws
        // ClassCastException on attach.
        mRouter = (IncomeCallRouter) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        IChatDataProvider chatDataProvider = App.getApplication(getContext()).getAppComponent()
                .provideChatDataProvider();

        mBinding = DlgIncomeCallBinding.inflate(inflater, container, false);

        SynergyStream group = getArguments().getParcelable(GROUP_EXTRA_ID);
        SynergyStream ongoingCall = getArguments().getParcelable(ONGOING_CALL_GROUP_EXTRA_ID);

        // Unlike decline, answer does not dismiss the dialog itself; the dialog is handed to the
        // router instead.
        mBinding.setAnswerClickListener(view -> {
            mRouter.onIncomeCallAnswer(IncomeCallDialog.this, group);
            chatDataProvider.onCallStarted(group.getIdLong());
        });

        mBinding.setDeclineClickListener(view -> {
            mRouter.onIncomeCallDismiss(group);
            dismissAllowingStateLoss();
            chatDataProvider.onCallEnded(group.getIdLong());
        });

        boolean hasOngoingCall = ongoingCall != null;
        mBinding.setHasOngoingCall(hasOngoingCall);

        // With a call already active, decline means keeping the previous call. The listener feeds
        // that call's running duration into activeCallView.
        if (hasOngoingCall) {
            mBinding.activeCallView.setData(ongoingCall);
            mBinding.declineBtn.setImageResource(R.drawable.keep_ongoing_call);
            mBinding.declineText.setTextCompat(SR.rtc_call_keepprevious);
            mBinding.answerText.setTextCompat(SR.rtc_call_answernew);
            CallStateHolder.addStateChangeListener(this);
        }

        mBinding.incomingCallView.setData(group);

        mAnimationsSubscription = mBinding.incomingCallView.startAnimation();
        // An unanswered call is treated like a decline after RtcCallHandler.NO_ANSWER_TIME
        // milliseconds: the router is told and the call is ended. onDestroy cancels this timer so
        // it cannot fire after the dialog is gone.
        mTimeoutSubscription = Observable
                .timer(RtcCallHandler.NO_ANSWER_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    mRouter.onIncomeCallDismiss(group);
                    chatDataProvider.onCallEnded(group.getIdLong());
                    dismissAllowingStateLoss();
                });

        return mBinding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Placeholder content only; DialogFragment later makes the view returned by onCreateView
        // the dialog's content.
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // These flags let the ringing dialog wake the screen, show over the lock screen and keep
        // the display on.
        dialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        dialog.getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Ringtone played while the call is incoming (raw resource id)
        Uri notification = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.call_ringtone);
        mPlayer = MediaPlayer.create(getActivity(), notification);
        // Looping keeps the ringtone repeating; it starts in onResume and pauses in onPause, so it
        // stops while the dialog is not in the foreground.
        mPlayer.setLooping(true);
    }

    /**
     * From KitKat on, immersive sticky keeps navigation hidden after a swipe. Earlier versions can
     * only hide it, and it comes back on the first touch.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static int getSystemUiVisibility() {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        return flags;
    }

    @Override
    public void onStateChanged(ICallView.State state) { }

    @Override
    public void onCallDurationChanged(String time) {

        // Duration updates may arrive while no binding is inflated.
        if (mBinding == null)
            return;

        mBinding.activeCallView.updateCallLabelText(time);
    }

    @Override
    public void onResume() {

        super.onResume();
        mPlayer.start();
    }

    @Override
    public void onPause() {

        super.onPause();
        mPlayer.pause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        // onDismiss can run after detach, when there is no Activity to clear flags on.
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    @Override
    public void onDestroy() {

        if (mTimeoutSubscription != null)
            mTimeoutSubscription.unsubscribe();

        if (mAnimationsSubscription != null)
            mAnimationsSubscription.unsubscribe();

        // Called even when no listener was added, which is the case with no ongoing call.
        CallStateHolder.removeStateChangeListener(this);

        super.onDestroy();
    }
}
