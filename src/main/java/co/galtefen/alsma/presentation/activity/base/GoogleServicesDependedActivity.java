package co.galtefen.alsma.presentation.activity.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import timber.log.Timber;

/**
 * An activity whose screens need Google Play services (maps, location, pushes): on a fresh start
 * it checks that they are available and, when the user can fix it, offers the fix.
 */
public abstract class GoogleServicesDependedActivity extends BaseActivity {

    private static final int REQUEST_GOOGLE_SERVICES = 9000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            checkGoogleServices();
        }
    }

    private void checkGoogleServices() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS) {
            return;
        }
        Timber.w("Google Play services are not available: %s", availability.getErrorString(result));
        if (availability.isUserResolvableError(result)) {
            Dialog dialog = availability.getErrorDialog(this, result, REQUEST_GOOGLE_SERVICES);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
