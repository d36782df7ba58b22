package co.galtefen.alsma.data.model.change;

/**
 * The user moved to another network (empty id: the network was left or its terms answered); the
 * app starts over from the network's start.
 */
public class NetworkChange extends AppSettingsChange {

    private final String networkId;

    public NetworkChange(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkId() {
        return networkId;
    }
}
