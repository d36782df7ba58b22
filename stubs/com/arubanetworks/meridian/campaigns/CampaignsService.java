// Stand-in for the Aruba Meridian SDK's CampaignsService (proximity campaigns over beacons), a host
// service that is not served here and is not rebuilt: there are no beacons to monitor; while
// monitoring, trigger() stands for a beacon that sets a campaign off.
package com.arubanetworks.meridian.campaigns;

import android.content.Context;
import android.content.Intent;

import com.arubanetworks.meridian.editor.EditorKey;

public class CampaignsService {

    private static EditorKey sMonitored;

    public static void startMonitoring(Context context, EditorKey appKey) {
        sMonitored = appKey;
    }

    public static void stopMonitoring(Context context, boolean resetCampaigns) {
        sMonitored = null;
    }

    /**
     * Sends the campaign to the app's CampaignBroadcastReceiver, as the SDK does when a monitored
     * beacon sets it off; false when nothing is monitored.
     */
    public static boolean trigger(Context context, String campaignId, String title, String message) {
        if (sMonitored == null) {
            return false;
        }
        context.sendBroadcast(new Intent(CampaignBroadcastReceiver.ACTION_CAMPAIGN)
                .setPackage(context.getPackageName())
                .putExtra(CampaignBroadcastReceiver.EXTRA_CAMPAIGN_ID, campaignId)
                .putExtra(CampaignBroadcastReceiver.EXTRA_TITLE, title)
                .putExtra(CampaignBroadcastReceiver.EXTRA_MESSAGE, message));
        return true;
    }
}
