package co.galtefen.alsma.data.provider.fcm;

import androidx.annotation.NonNull;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.utils.Preferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the pushes and the device token from Firebase. The token is stored under
 * "device_token", where the server registration reads it.
 */
public class AlsmFirebaseMessagingService extends FirebaseMessagingService {

    static final String KEY_DEVICE_TOKEN = "device_token";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        App.getApplication(this).getAppComponent().getFCMProvider().onMessageReceived(remoteMessage.getData());
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Preferences.saveString(KEY_DEVICE_TOKEN, token);
    }
}
