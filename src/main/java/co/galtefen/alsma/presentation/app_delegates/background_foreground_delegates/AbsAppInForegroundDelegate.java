package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates;

import android.content.Context;

/**
 * A delegate that only acts when the app comes to the foreground.
 */
public abstract class AbsAppInForegroundDelegate implements IBackgroundForegroundDelegate {

    @Override
    public void onAppInBackground(Context context) {
    }
}
