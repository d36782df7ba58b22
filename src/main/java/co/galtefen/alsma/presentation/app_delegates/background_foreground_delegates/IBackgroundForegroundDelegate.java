package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates;

import android.content.Context;

import co.galtefen.alsma.presentation.app_delegates.IAppDelegate;

/**
 * Runs when the whole app goes to the background or comes back.
 */
public interface IBackgroundForegroundDelegate extends IAppDelegate {

    void onAppInForeground(Context context);

    void onAppInBackground(Context context);
}
