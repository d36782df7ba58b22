package co.galtefen.alsma.data.response;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IItemIdentificable;

import com.google.gson.annotations.SerializedName;

/**
 * The server's location entries for a picked address. The coordinates are not sent back; the
 * caller copies them from the picked address.
 */
public class CheckAndGetAddressResponse extends BaseResponse implements IItemIdentificable {

    @SerializedName("fields")
    private ExploreItemField fields;

    private transient double mLatitude;
    private transient double mLongitude;

    public @Nullable
    ExploreItemField getData() {
        return fields;
    }

    public void setCoordinates(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
