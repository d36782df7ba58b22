package co.galtefen.alsma.data.models.device;

/**
 * Event: the device's network connection came or went.
 */
public class ConnectionChange {

    private final boolean connected;

    public ConnectionChange(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
