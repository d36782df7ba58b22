package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates;

import android.content.Context;
import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;

import timber.log.Timber;

/**
 * Starts a new seance (the server's record of an app use) when the app comes back to the
 * foreground with a session.
 */
public class SeanceStartDelegate extends AbsAppInForegroundDelegate {

    @Override
    public void onAppInForeground(Context context) {
        AlsmSDK sdk = AlsmSDK.getInstance();
        if (sdk == null || TextUtils.isEmpty(SessionManager.getSessionId())) {
            return;
        }
        sdk.getApi().startSeance(true)
                .subscribe(response -> Timber.i("Seance started"), e -> Timber.e(e, "Error starting seance"));
    }
}
