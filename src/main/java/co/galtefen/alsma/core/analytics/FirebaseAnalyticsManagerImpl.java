/*
 * Implements IAnalyticsManager with empty bodies: the constructor keeps no reference to the
 * Application, and the tracker id, screen name and property calls all return without sending or
 * storing anything.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAnalyticsManagerImpl implements IAnalyticsManager {
    public FirebaseAnalyticsManagerImpl(Application application) {
    }

    @Override
    public void setCurrentScreenName(@NonNull Activity activity, @NonNull String screenName, @Nullable String screenClassOverride) {

    }

    @Override
    public void setTrackerId(@NonNull String id) {

    }

    @Override
    public void sendProperty(@NonNull String property, @Nullable String value) {


    }


}
