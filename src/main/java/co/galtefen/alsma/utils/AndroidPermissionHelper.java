/*
 * Requests fine and coarse location permissions under PERMISSIONS_CODE and, for results carrying
 * that code, calls router.onData(null) for each SEND_SMS entry that was not granted.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import co.galtefen.alsma.presentation.router.IRouter;

public class AndroidPermissionHelper {
    public static final int PERMISSIONS_CODE = 123;

    public static void askForPermission(Activity fromActivity) {
        ActivityCompat.requestPermissions(fromActivity,
                new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                PERMISSIONS_CODE);
    }

    public static void onRequestPermissionsResult(Context context, int reqCode, String[] permissions, int[] grantResults, IRouter router) {
        if (reqCode == PERMISSIONS_CODE) {
            // permissions and grantResults are read pairwise by index, so they must be the same
            // length; other request codes and a null router do nothing.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.SEND_SMS)
                        && grantResult != PackageManager.PERMISSION_GRANTED
                        && router != null) {
                    router.onData(null);
                }
            }
        }
    }
}
