/*
 * Stand-in for the old support library's ConnectivityManagerCompat (not served; the app is on
 * androidx). android-job 1.2.6 asks it whether the network is metered; as Jetifier would, it hands
 * on to androidx.core.net.ConnectivityManagerCompat.
 */
package android.support.v4.net;

import android.net.ConnectivityManager;

public final class ConnectivityManagerCompat {
    private ConnectivityManagerCompat() {
    }

    public static boolean isActiveNetworkMetered(ConnectivityManager cm) {
        return androidx.core.net.ConnectivityManagerCompat.isActiveNetworkMetered(cm);
    }
}
