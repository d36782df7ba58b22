package co.galtefen.alsma.presentation.app_delegates.background_foreground_delegates;

import android.content.Context;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;

/**
 * Records when the user was last in the app (foreground) and when he left it (background), in
 * server time, so the chats can fetch what changed while he was away.
 */
public class LastTimeOnlineAppDelegate implements IBackgroundForegroundDelegate {

    @Override
    public void onAppInForeground(Context context) {
        LastTimeOnline info = provideInfo(context);
        info.setLastTimeOnline(AlsmSDK.getCurrentTimeWithServerDiff());
        chatDataProvider(context).saveLastTimeOnlineInfo(info);
    }

    @Override
    public void onAppInBackground(Context context) {
        LastTimeOnline info = provideInfo(context);
        info.setLastTimeOffline(AlsmSDK.getCurrentTimeWithServerDiff());
        chatDataProvider(context).saveLastTimeOnlineInfo(info);
    }

    private LastTimeOnline provideInfo(Context context) {
        LastTimeOnline info = chatDataProvider(context).getLastTimeOnlineInfo();
        return info != null ? info : new LastTimeOnline();
    }

    private IChatDataProvider chatDataProvider(Context context) {
        return App.getApplication(context).getAppComponent().provideChatDataProvider();
    }
}
