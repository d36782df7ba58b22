/*
 * A plain holder of a network's id and name with getters and setters, made Parcelable. The
 * constructor that takes a Parcel reads the two strings in the order writeToParcel writes them,
 * and CREATOR uses that constructor to rebuild instances.
 */
package co.galtefen.alsma.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A network the user has entered: its id and shown name. Kept in preferences as JSON by
 * NetworksManager, handed between screens as a Parcelable.
 */
public class SynergyNetwork implements Parcelable {

    private String networkId;
    private String networkName;

    public SynergyNetwork(String networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    /**
     * Reads id then name, matching writeToParcel; if one order changes, the other must change with
     * it, or the fields come back swapped.
     */
    protected SynergyNetwork(Parcel in) {
        networkId = in.readString();
        networkName = in.readString();
    }

    /**
     * The static CREATOR field is how Android rebuilds instances of a Parcelable class from a
     * parcel.
     */
    public static final Creator<SynergyNetwork> CREATOR = new Creator<SynergyNetwork>() {
        @Override
        public SynergyNetwork createFromParcel(Parcel in) {
            return new SynergyNetwork(in);
        }

        @Override
        public SynergyNetwork[] newArray(int size) {
            return new SynergyNetwork[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkId);
        dest.writeString(networkName);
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
