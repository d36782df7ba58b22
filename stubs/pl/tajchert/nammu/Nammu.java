// Stand-in for pl.tajchert:nammu (runtime permissions), which no registry here serves.
// Works over Android's own permission calls: a request whose permissions are all held answers at
// once; otherwise it is sent with ActivityCompat.requestPermissions under its own request code and
// answered when the activity hands the result to onRequestPermissionsResult.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class Nammu {
    private static final int FIRST_REQUEST_CODE = 0x4E00;
    private static Context sContext;
    private static int sNextCode = FIRST_REQUEST_CODE;
    private static final Map<Integer, PermissionCallback> sPending = new HashMap<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean checkPermission(String permission) {
        if (sContext == null) {
            throw new IllegalStateException("Nammu.init was not called");
        }
        return ContextCompat.checkSelfPermission(sContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        askForPermission(activity, new String[]{permission}, callback);
    }

    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean all = true;
        for (String permission : permissions) {
            all &= hasPermission(activity, permission);
        }
        if (all) {
            callback.permissionGranted();
            return;
        }
        int code;
        synchronized (sPending) {
            code = sNextCode;
            sNextCode = sNextCode == FIRST_REQUEST_CODE + 0xFF ? FIRST_REQUEST_CODE : sNextCode + 1;
            sPending.put(code, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    /**
     * To be called from Activity.onRequestPermissionsResult; answers the request this code was
     * given to. Every permission must be granted for permissionGranted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (sPending) {
            callback = sPending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
