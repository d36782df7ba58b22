/*
 * Requests the fine-location permission, but only while a Meridian app key is pending in the
 * static MERIDIAN_APP_KEY. MeridianProvider.requestPermission sets that key.
 * MeridianPermissionCallback and MeridianProvider.disable clear it, so one request leads to at
 * most one prompt per stored key.
 */
package co.galtefen.alsma.meridian;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import co.galtefen.alsma.core.App;

import pl.tajchert.nammu.Nammu;

public class MeridianLocationPermissionsHandler {

  static String MERIDIAN_APP_KEY;

  public static void checkAndAllow(Activity activity) {
    if (MERIDIAN_APP_KEY != null) {
      @SuppressWarnings("ConstantConditions")
      final MeridianProvider meridianProvider = ((App) activity.getApplication())
          .getAppComponent()
          .getMeridianUtils();

      Context context = activity.getApplicationContext();

      // When the permission is already held, nothing happens here, so no callback runs and the key
      // stays set.
      if (!Nammu.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
        Nammu.askForPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, new MeridianPermissionCallback(meridianProvider, context));
      }
    }
  }

  static void setInitActionKey(@Nullable String key) {
    MERIDIAN_APP_KEY = key;
  }
}
