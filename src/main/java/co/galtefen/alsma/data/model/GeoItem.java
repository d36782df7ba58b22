/*
 * Holds a position read from JSON or built directly; Gson accepts lat or latitude, and lon, lng or
 * longitude.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A position.
 */
public class GeoItem {

    @SerializedName(value = "lat", alternate = "latitude")
    private double lat;
    @SerializedName(value = "lon", alternate = {"lng", "longitude"})
    private double lon;

    public GeoItem(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return lon;
    }
}
