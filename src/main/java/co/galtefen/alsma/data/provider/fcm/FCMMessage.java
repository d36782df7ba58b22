package co.galtefen.alsma.data.provider.fcm;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.message.IMessage;

/**
 * One push: the text to show and the message it is about (null when the push carries none the
 * app knows).
 */
public class FCMMessage {

    private final String mAlert;
    @Nullable
    private final IMessage mData;

    public FCMMessage(String alert, @Nullable IMessage data) {
        mAlert = alert;
        mData = data;
    }

    public String getAlert() {
        return mAlert;
    }

    @Nullable
    public IMessage getData() {
        return mData;
    }
}
