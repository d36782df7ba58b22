package co.galtefen.alsma.data;

/**
 * A network the user has entered: its id and shown name. Kept in preferences as JSON by
 * NetworksManager.
 */
public class SynergyNetwork {

    private String networkId;
    private String networkName;

    public SynergyNetwork(String networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }
}
