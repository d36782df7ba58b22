package co.galtefen.alsma.presentation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import co.galtefen.alsma.meridian.MeridianProvider;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * While started, catches the Meridian campaign pushes (MeridianProvider.PUSH_INTERCEPTOR_ACTION
 * with an InterceptorInfo under "push_info") so the open screen can show them in place of a
 * notification.
 */
public class MeridianBroadcastInterceptor {

    public static final String KEY_PUSH_INFO = "push_info";

    private final PublishSubject<InterceptorInfo> mEvents = PublishSubject.create();
    private boolean mStarted;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            InterceptorInfo info = intent.getParcelableExtra(KEY_PUSH_INFO);
            if (info != null) {
                // The push is handled here, so it is not shown as a notification.
                if (isOrderedBroadcast()) {
                    abortBroadcast();
                }
                mEvents.onNext(info);
            }
        }
    };

    public Observable<InterceptorInfo> interceptorEvents() {
        return mEvents;
    }

    public void start(Context context) {
        if (!mStarted) {
            IntentFilter filter = new IntentFilter(MeridianProvider.PUSH_INTERCEPTOR_ACTION);
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
            context.registerReceiver(mReceiver, filter);
            mStarted = true;
        }
    }

    public void stop(Context context) {
        if (mStarted) {
            context.unregisterReceiver(mReceiver);
            mStarted = false;
        }
    }
}
