package co.galtefen.alsma.data.models.device;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.socket.SocketData;

/**
 * The new badge (count of unseen items) of a view, after an item was opened or pushed by the
 * server.
 */
public class UpdateBadgeData implements SocketData {

    @SerializedName("view_id")
    private String view_id;
    @SerializedName("count")
    private int count;

    public String getViewId() {
        return view_id;
    }

    public int getCount() {
        return count;
    }
}
