// Stand-in for the Aruba Meridian SDK's CampaignsService (proximity campaigns over beacons), a host
// service that is not served here and is not rebuilt: there are no beacons to monitor.
package com.arubanetworks.meridian.campaigns;

import android.content.Context;

import com.arubanetworks.meridian.editor.EditorKey;

public class CampaignsService {

    public static void startMonitoring(Context context, EditorKey appKey) {
        // No beacon scanning here, so no campaign is ever triggered.
    }

    public static void stopMonitoring(Context context, boolean resetCampaigns) {
        // Nothing is monitored.
    }
}
