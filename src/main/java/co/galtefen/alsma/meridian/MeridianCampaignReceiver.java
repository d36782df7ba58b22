/*
 * Handles each campaign broadcast in one of two ways, depending on whether the app is visible.
 * When it is visible, an ordered broadcast limited to this package carries an InterceptorInfo with
 * the campaign id, so a started MeridianBroadcastInterceptor can take it. Otherwise a notification
 * is posted, and tapping it opens AuthActivity with the same InterceptorInfo.
 */
package co.galtefen.alsma.meridian;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.core.AppController;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.InterceptorInfo;
import co.galtefen.alsma.presentation.activity.MeridianBroadcastInterceptor;

import com.arubanetworks.meridian.campaigns.CampaignBroadcastReceiver;

/**
 * Receives the campaigns that Meridian's campaign monitoring sets off. While the app shows, the
 * campaign goes to the open screen (MeridianBroadcastInterceptor); otherwise it is notified on the
 * Meridian channel, and the notification opens the app on the campaign.
 */
public class MeridianCampaignReceiver extends CampaignBroadcastReceiver {

    @Override
    protected void onReceive(Context context, Intent intent, String title, String message) {
        InterceptorInfo info = new InterceptorInfo(getCampaignId(intent));
        if (App.isApplicationVisible()) {
            // Sent ordered so that the interceptor, registered at high priority, can abort it and
            // keep the push from going further.
            context.sendOrderedBroadcast(new Intent(MeridianProvider.PUSH_INTERCEPTOR_ACTION)
                    .setPackage(context.getPackageName())
                    .putExtra(MeridianBroadcastInterceptor.KEY_PUSH_INFO, info), null);
        } else {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras with this campaign's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    AuthActivity.intentForOpenMeridianPush(context, info), PendingIntent.FLAG_UPDATE_CURRENT);
            // Tag and id are fixed, so a new campaign notification replaces the one already shown
            // rather than adding another.
            NotificationManagerCompat.from(context).notify(AppController.MERIDIAN_CHANNEL_ID, 0,
                    new NotificationCompat.Builder(context, AppController.MERIDIAN_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_chat_push)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build());
        }
    }
}
