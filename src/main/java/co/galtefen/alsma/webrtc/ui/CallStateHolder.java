/*
 * Keeps one process-wide call state and a call-duration counter in static fields shared by all
 * listeners. updateState stores the state and notifies listeners. It then starts a one-second
 * ticker on CALL, or stops it on CALLING or NO_ANSWER. Each tick adds one second and pushes the
 * formatted duration to the listeners on the main thread. clear resets the state, the time and the
 * listeners. The list and the counters are not synchronized.
 */
package co.galtefen.alsma.webrtc.ui;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CallStateHolder {
    private static List<ICallStateChangeListener> sListeners = new ArrayList<>();
    private static ICallView.State sState = null;
    /**
     * Elapsed seconds. Stopping on CALLING or NO_ANSWER keeps the value, so a later CALL continues
     * the count; only clear resets it.
     */
    private static long sTime = 0;
    private static Subscription sTimeSubscription;

    public static void addStateChangeListener(ICallStateChangeListener changeListener)  {
        sListeners.add(changeListener);
    }

    public static void removeStateChangeListener(ICallStateChangeListener changeListener)  {
        sListeners.remove(changeListener);
    }

    public static void updateState(ICallView.State state) {
        sState = state;
        for (ICallStateChangeListener listener : sListeners) {
            // Listeners are notified before the ticker is started or stopped.
            listener.onStateChanged(sState);
        }
        switch (sState) {
            case CALL:
                // Starts a ticker only if none is running, so repeated CALL updates do not double
                // the tick rate.
                if (sTimeSubscription == null || sTimeSubscription.isUnsubscribed()) {
                    sTimeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(aLong -> {
                                sTime += 1;
                                for (ICallStateChangeListener listener : sListeners) {
                                    listener.onCallDurationChanged(parseTime(sTime));
                                }
                            })
                            .subscribe(aLong -> {

                            }, throwable -> Timber.e(throwable, "Error in time interval update"));
                }
                break;
            case CALLING:
                if (sTimeSubscription != null) {
                    sTimeSubscription.unsubscribe();
                }
                break;
            case NO_ANSWER:
                if (sTimeSubscription != null) {
                    sTimeSubscription.unsubscribe();
                }
                // Any other state leaves the ticker as it is.
                break;
        }
    }

    public static void clear() {
        sState = null;
        if (sTimeSubscription != null) {
            sTimeSubscription.unsubscribe();
        }
        sTime = 0;
        sListeners.clear();
    }

    @SuppressLint("DefaultLocale")
    private static String parseTime(Long time) {
        if (time < TimeUnit.HOURS.toSeconds(1)) {
            return String.format("%1$02d:%2$02d ",
                    TimeUnit.SECONDS.toMinutes(time) % 60,
                    TimeUnit.SECONDS.toSeconds(time) % 60);
        } else {
            return String.format("%1$02d:%2$02d:%3$02d",
                    TimeUnit.SECONDS.toHours(time) % 60,
                    TimeUnit.SECONDS.toMinutes(time) % 60,
                    TimeUnit.SECONDS.toSeconds(time) % 60);
        }
    }

    public static ICallView.State getState() {
        return sState;
    }
}
