package co.galtefen.alsma.data.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One event pushed over the socket: its type, the user it is addressed to and its payload.
 * Built by SocketResponseDeserializer.
 */
public class SocketResponse {

    private final SocketMessageType mEvent;
    @Nullable
    private final String mUserId;
    @Nullable
    private final SocketData mData;

    public SocketResponse(@NonNull SocketMessageType event, @Nullable String userId, @Nullable SocketData data) {
        mEvent = event;
        mUserId = userId;
        mData = data;
    }

    /**
     * NONE for an event type the app does not know.
     */
    @NonNull
    public SocketMessageType getEvent() {
        return mEvent;
    }

    @Nullable
    public String getUserId() {
        return mUserId;
    }

    @Nullable
    public SocketData getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "SocketResponse{event=" + mEvent + ", userId=" + mUserId + ", data=" + mData + '}';
    }
}
