package co.galtefen.alsma.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Observes the process lifecycle and reports foreground and background transitions.
 * Events reach it through AppLifecycleListener_LifecycleAdapter.
 */
public class AppLifecycleListener implements LifecycleObserver {

    private final IAppBackgroundForegroundListener mListener;

    public AppLifecycleListener(IAppBackgroundForegroundListener listener) {
        mListener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        mListener.onAppInForeground();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mListener.onAppInBackground();
    }
}
