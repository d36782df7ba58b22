// Stand-in for the Aruba Meridian SDK (indoor maps, proximity campaigns), a host service that no
// registry here serves and that is not rebuilt: configuring it has nothing to set up.
package com.arubanetworks.meridian;

import android.content.Context;

public class Meridian {

    public static void configure(Context context) {
        // No SDK to configure: maps come from MapFragment's placeholder.
    }
}
