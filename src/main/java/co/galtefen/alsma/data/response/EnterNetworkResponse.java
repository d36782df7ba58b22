/*
 * Reads the id and name of the entered network and the id of its start view from the response
 * keys. Each getter returns null when its key was absent.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The network entered and the start view it opens on.
 */
public class EnterNetworkResponse extends BaseResponse {

    @SerializedName("network_id")
    private String networkId;

    @SerializedName("network_name")
    private String networkName;

    @SerializedName("view_id")
    private String viewId;

    public String getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getViewId() {
        return viewId;
    }
}
