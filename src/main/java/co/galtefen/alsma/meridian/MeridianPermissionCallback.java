/*
 * Finishes a location-permission request started by MeridianLocationPermissionsHandler. On either
 * outcome it drops its context reference and clears the pending app key, and only a grant goes on
 * to start Meridian campaign monitoring.
 */
package co.galtefen.alsma.meridian;

import android.content.Context;
import android.os.Handler;

import pl.tajchert.nammu.PermissionCallback;

class MeridianPermissionCallback implements PermissionCallback {

  private Context mAppContext;
  private MeridianProvider mMeridian;


  public MeridianPermissionCallback(MeridianProvider meridian, Context appContext) {
    mAppContext = appContext;
    mMeridian = meridian;
  }

  @Override
  public void permissionGranted() {
    // new Handler() binds to the calling thread's Looper, and the monitoring start runs one second
    // (1000 ms) later on that thread.
    new Handler().postDelayed(() -> {
      mMeridian.startMonitoring(mAppContext);
      mAppContext = null;
      MeridianLocationPermissionsHandler.setInitActionKey(null);
    }, 1000);
  }

  @Override
  public void permissionRefused() {
    mAppContext = null;
    MeridianLocationPermissionsHandler.setInitActionKey(null);
  }
}
