/*
 * Turns the application-wide activity lifecycle callbacks into one "top activity" signal for a
 * single listener. Only resume and pause report anything; the other callbacks are empty. The
 * listener therefore sees a class while an activity is in front and null in between.
 */
package co.galtefen.alsma.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Tells the listener which activity is on top: the resumed one, or none once it pauses.
 */
public class AppActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface ITopActivityListener {
        /**
         * A null class means no activity is resumed at that moment.
         */
        void onActivityChanged(@Nullable Class<Activity> activityClass);
    }

    private final ITopActivityListener mListener;

    public AppActivityCallbacks(ITopActivityListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResumed(Activity activity) {
        // getClass gives Class<? extends Activity>; the unchecked cast only narrows the generic
        // type to fit the listener's signature, it changes no value.
        mListener.onActivityChanged((Class<Activity>) activity.getClass());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Android pauses the outgoing activity before it resumes the next one, so switching
        // screens reports null first and then the new class.
        mListener.onActivityChanged(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
