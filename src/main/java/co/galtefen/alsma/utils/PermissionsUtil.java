package co.galtefen.alsma.utils;

import android.app.Activity;

import java.util.Arrays;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;
import rx.Observable;

public class PermissionsUtil {

    /**
     * Asks for the permissions that are not held yet. Emits true and completes when all are
     * granted; fails with a SecurityException naming them when any is refused.
     */
    public static Observable<Boolean> requestPermissions(Activity activity, String... permissions) {
        return Observable.create(subscriber ->
                Nammu.askForPermission(activity, permissions, new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void permissionRefused() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new SecurityException("Permissions refused: " + Arrays.toString(permissions)));
                        }
                    }
                }));
    }
}
