package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.error.data.IErrorData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The accounts the user has in a network, to choose one of before entering it.
 */
public class MultipleAccountsData extends ArrayList<StructuredListItem> implements IErrorData {

    private String networkId;

    public MultipleAccountsData() {
    }

    public MultipleAccountsData(Collection<? extends StructuredListItem> accounts) {
        super(accounts);
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }
}
