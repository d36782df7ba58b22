/*
 * Reads the menu_items list, and gives callers an empty list instead of null when the key is
 * missing.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.MenuItem;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class DownloadMenuResponse extends BaseResponse {

    @SerializedName("menu_items")
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems == null ? Collections.emptyList() : menuItems;
    }
}
