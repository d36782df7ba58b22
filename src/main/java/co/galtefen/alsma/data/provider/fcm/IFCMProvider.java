package co.galtefen.alsma.data.provider.fcm;

import rx.Observable;

/**
 * The push messages that reach the device.
 */
public interface IFCMProvider {

    Observable<FCMMessage> fcmMessages();
}
