/*
 * Keeps a stack of networks stored under one Preferences key and rewrites the whole list after
 * each change. Entry 0 is the default network and the last entry is the current one.
 */
package co.galtefen.alsma.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.utils.Preferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps network ids and names in preferences, for story of your navigation
 */
class NetworksManager {

    private static final String KEY_NETWORKS = "networks_key";
    private static final int LATEST_VERSION = 1;
    private static final String KEY_NETWORKS_VERSION = "networks_version";
    private List<SynergyNetwork> mNetworks;

    NetworksManager() {
        // A missing version reads as -1. Any saved version below LATEST_VERSION discards the
        // stored list, so lists saved in an older layout are never read.
        int savedVersion = Preferences.getInteger(KEY_NETWORKS_VERSION, -1);
        if (savedVersion < LATEST_VERSION) {
            Preferences.clear(KEY_NETWORKS);
            Preferences.saveInteger(KEY_NETWORKS_VERSION, LATEST_VERSION);
        }

        List<SynergyNetwork> networks = getNetworks();
        mNetworks = networks == null ? new ArrayList<>() : networks;
    }

    public void addNetwork(@NonNull String name, @NonNull String id) {
        mNetworks.add(new SynergyNetwork(id, name));
        saveNetworks();
    }

    @Nullable
    public SynergyNetwork getCurrentNetwork() {
        // Returns the top entry only when more than one is stored, so with just the default
        // network the current network is null.
        if(mNetworks.size() > 1) {
            return mNetworks.get(mNetworks.size() - 1);
        } else {
            return null;
        }
    }

    @Nullable
    public SynergyNetwork getDefaultNetwork() {
        return mNetworks.size() > 0 ? mNetworks.get(0) : null;
    }

    /**
     * Overwrites id and name in place on the top entry, or on the default entry when it is the
     * only one; nothing is saved when the stack is empty.
     */
    public void updateCurrentNetwork(@NonNull SynergyNetwork network) {
        SynergyNetwork currentNetwork = getCurrentNetwork();
        if (currentNetwork == null) {
            currentNetwork = getDefaultNetwork();
        }

        if (currentNetwork != null) {
            currentNetwork.setNetworkId(network.getNetworkId());
            currentNetwork.setNetworkName(network.getNetworkName());
            saveNetworks();
        }
    }

    @Nullable
    public String getDefaultNetworkId() {
        return mNetworks.size() > 0 ? mNetworks.get(0).getNetworkId() : null;
    }

    public void popLastNetwork() {
        if(mNetworks.size() > 0) {
            mNetworks.remove(mNetworks.size() - 1);
        } else {
            return;
        }
        saveNetworks();
    }

    /**
     * Drops every entry except the default one at index 0.
     */
    public void clear() {
        List<SynergyNetwork> safeNetworks = new ArrayList<>();
        safeNetworks.add(mNetworks.get(0));
        mNetworks = safeNetworks;
        saveNetworks();
    }

    private void saveNetworks() {
        Preferences.saveObject(KEY_NETWORKS, mNetworks);
    }

    private List<SynergyNetwork> getNetworks() {
        // The TypeToken keeps the generic element type, so the stored list is read back as
        // SynergyNetwork objects.
        return (List<SynergyNetwork>) Preferences.getObject(KEY_NETWORKS, new TypeToken<List<SynergyNetwork>>(){}.getType());
    }
}
