/*
 * Sends screen-view hits through a Google Analytics tracker that the constructor creates and
 * setTrackerId can later replace. Each setCurrentScreenName call first sets the name on whichever
 * tracker is current and then sends a hit from it, logging the name through Timber.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import timber.log.Timber;

public class GoogleAnalyticsManager implements IAnalyticsManager {
    private Tracker mTracker;
    private GoogleAnalytics mAnalytics;

    public GoogleAnalyticsManager(Application application) {
        mAnalytics = GoogleAnalytics.getInstance(application);
        // This tracker is used until setTrackerId swaps in another one.
        mTracker = mAnalytics.newTracker("UA-00000000-0");
    }

    @Override
    public void setCurrentScreenName(@NonNull Activity activity, @NonNull String screenName, @Nullable String screenClassOverride) {
        Timber.i("Analytics screen name: %s", screenName);
        mTracker.setScreenName(screenName);
        // The name set above stays on the tracker, so this hit and later hits from it carry that
        // screen.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void setTrackerId(@NonNull String id) {
        // A fresh tracker starts without the screen name set on the previous one, so it applies
        // only from the next setCurrentScreenName call.
        mTracker = mAnalytics.newTracker(id);
    }

    @Override
    public void sendProperty(@NonNull String property, @Nullable String value) {

    }
}
