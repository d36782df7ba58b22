// Stand-in for the Aruba Meridian SDK's CampaignBroadcastReceiver (the base of the app's receiver of
// proximity campaigns), a host service that is not served here and is not rebuilt: the SDK's
// campaign broadcast is reduced to an action with the campaign's id, title and message.
package com.arubanetworks.meridian.campaigns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class CampaignBroadcastReceiver extends BroadcastReceiver {

    /** The action the app's receiver is registered for in its manifest. */
    public static final String ACTION_CAMPAIGN = "com.arubanetworks.meridian.campaigns.CAMPAIGN";
    static final String EXTRA_CAMPAIGN_ID = "meridian_campaign_id";
    static final String EXTRA_TITLE = "meridian_campaign_title";
    static final String EXTRA_MESSAGE = "meridian_campaign_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceive(context, intent, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_MESSAGE));
    }

    protected abstract void onReceive(Context context, Intent intent, String title, String message);

    protected String getCampaignId(Intent intent) {
        return intent.getStringExtra(EXTRA_CAMPAIGN_ID);
    }
}
