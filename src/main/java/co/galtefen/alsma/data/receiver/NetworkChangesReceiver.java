package co.galtefen.alsma.data.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.galtefen.alsma.data.service.SendMessagesJob;
import co.galtefen.alsma.utils.NetworkUtil;

import timber.log.Timber;

/**
 * Registered for connectivity changes while the main screen is shown: once the device is back
 * online, the chat messages written offline are sent.
 */
public class NetworkChangesReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isConnected(context)) {
            Timber.i("Network is back, sending stored messages");
            SendMessagesJob.scheduleJobIfAbsent();
        }
    }
}
