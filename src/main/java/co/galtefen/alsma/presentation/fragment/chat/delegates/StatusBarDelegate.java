/*
 * Shows and hides a chat status bar that reports a connecting or updating state, driven by callers
 * reporting connection changes and the start and stop of data loads. RxJava timers delay each
 * state: 200 ms for connecting and 500 ms for updating, so a reconnect or load that ends sooner
 * never shows the bar. Every status change goes through setConnectionStatus, which records the
 * status and slides the bar between 4 dp and 32 dp with a 250 ms animator, moving the lift and
 * gradient views along with it. destroy cancels the animator and both timers.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;

import androidx.annotation.NonNull;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ChatLayoutBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class StatusBarDelegate {

    @NonNull private final ChatLayoutBinding mBinding;
    @NonNull private final AlsmSDK mAlsmSdk;
    @NonNull private final IStringResources mStringResources;
    /**
     * True while the bar is at, or animating toward, its 32 dp position; the show and hide methods
     * flip it right after starting the animator.
     */
    private boolean mIsStatusBarShowing = false;
    private ConnectionStatus mConnectionStatus = ConnectionStatus.CONNECTED;
    /**
     * Pending connecting check; while it is live, further change calls do not restart it.
     */
    private Subscription mSubscription;
    /**
     * Pending updating timer; each onStartedDataLoad replaces it.
     */
    private Subscription mDataLoadSub;
    private Animator mStatusBarAnimator;

    public StatusBarDelegate(@NonNull ChatLayoutBinding binding,
                             @NonNull AlsmSDK alsmSdk,
                             @NonNull IStringResources stringResources) {
        mBinding = binding;
        mAlsmSdk = alsmSdk;
        mStringResources = stringResources;
    }

    public void onConnectionChange() {
        checkConnectingStatusTimer();
    }

    public void onStartedDataLoad() {
        checkUpdatingStatusTimer();
    }

    /**
     * Stopping a load cancels the updating timer. With the socket connected it sets CONNECTED,
     * which hides the bar even if it was showing UPDATING; otherwise it schedules a connecting
     * check, and any visible bar stays until that check or a later call changes it.
     */
    public void onStopDataLoad() {
        if (mDataLoadSub != null) {
            mDataLoadSub.unsubscribe();
        }
        if (mAlsmSdk.getSocketApi().isConnected()) {
            setConnectionStatus(ConnectionStatus.CONNECTED);
        } else {
            checkConnectingStatusTimer();
        }
    }

    /**
     * Cancels the running animation and the pending connecting and data-load checks.
     */
    public void destroy() {
        if (mStatusBarAnimator != null) {
            mStatusBarAnimator.cancel();
            mStatusBarAnimator = null;
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mDataLoadSub != null) {
            mDataLoadSub.unsubscribe();
            mDataLoadSub = null;
        }
    }

    private Context getContext() {
        return mBinding.getRoot().getContext();
    }

    private void checkUpdatingStatusTimer() {
        // Restarting resets the wait: loads started at 0 ms and 300 ms show the bar at 800 ms
        // unless onStopDataLoad runs first.
        if (mDataLoadSub != null && !mDataLoadSub.isUnsubscribed()) {
            mDataLoadSub.unsubscribe();
        }
        mDataLoadSub = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(tick -> {
                    setConnectionStatus(ConnectionStatus.UPDATING);
                }, Timber::e);
    }

    private void checkConnectingStatusTimer() {
        // When already connected, only a CONNECTING status is cleared; an UPDATING bar is left to
        // onStopDataLoad.
        if (mAlsmSdk.getSocketApi().isConnected()) {
            if (mConnectionStatus.equals(ConnectionStatus.CONNECTING)) {
                setConnectionStatus(ConnectionStatus.CONNECTED);
            }
            return;
        }
        // Change calls arriving within 200 ms of each other share one pending check.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        mSubscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
                .subscribe(tick -> {
                    // The socket is re-read after the delay, so a connection that finished or
                    // never started leaves the status unchanged.
                    if (mAlsmSdk.getSocketApi().isConnecting()) {
                        setConnectionStatus(ConnectionStatus.CONNECTING);
                    }
                }, Timber::e);
    }

    private void setConnectionStatus(ConnectionStatus status) {
        mConnectionStatus = status;
        switch (status) {
            case CONNECTED:
                hideStatusBar();
                break;
            case CONNECTING:
                showStatusBar(mStringResources.getString(SR.stream_status_connecting).toString());
                break;
            case UPDATING:
                showStatusBar(mStringResources.getString(SR.stream_status_updating).toString());
                break;
        }
    }

    private void showStatusBar(String message) {
        mBinding.setStatusMessage(message);
        // The text is set before this check, so switching from CONNECTING to UPDATING swaps the
        // message without animating again.
        if (mIsStatusBarShowing) {
            return;
        }
        float from = DeviceUtils.convertDpToPixel(4, getContext());
        float to = DeviceUtils.convertDpToPixel(32, getContext());
        animateStatusBar(from, to);
        mIsStatusBarShowing = true;
    }

    private void hideStatusBar() {
        if (!mIsStatusBarShowing) {
            return;
        }
        float from = DeviceUtils.convertDpToPixel(32, getContext());
        float to = DeviceUtils.convertDpToPixel(4, getContext());
        animateStatusBar(from, to);
        mIsStatusBarShowing = false;
    }

    private void animateStatusBar(float from, float to) {
        // Cancelling first keeps two animators from writing the same translations when show and
        // hide follow quickly.
        if (mStatusBarAnimator != null) {
            mStatusBarAnimator.cancel();
        }
        mStatusBarAnimator = ValueAnimator.ofFloat(from, to);

        mStatusBarAnimator.setDuration(250);
        ((ValueAnimator) mStatusBarAnimator).addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            // Once the caller has flipped the flag, the offset is the 4 dp end in both directions:
            // showing picks from (4 dp) and hiding picks to (4 dp).
            updateAnimation(value, mIsStatusBarShowing ? from : to);
        });
        mStatusBarAnimator.start();
    }

    /**
     * The bar moves to the absolute value, while the other two views move by value minus offset,
     * e.g. 0 dp collapsed and 28 dp fully shown.
     */
    private void updateAnimation(Float value, float offset) {
        mBinding.statusBar.setTranslationY(value);
        mBinding.liftView.getRoot().setTranslationY(value - offset);
        mBinding.gradientView.setTranslationY(value - offset);
    }

    /**
     * CONNECTED hides the bar; the other two show it, each with its own message.
     */
    enum ConnectionStatus {
        CONNECTED,
        CONNECTING,
        UPDATING
    }
}
