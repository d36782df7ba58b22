/*
 * A coordinate pair that Gson writes and reads under lat and lon; with no setters, the values come
 * only from the constructor or Gson.
 */
package co.galtefen.alsma.data.model.form.data.model;

import com.google.gson.annotations.SerializedName;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A location's coordinates.
 */
public class GeoFormDataModel implements IFormDataModel {

    /**
     * Primitive doubles, so missing keys read as 0.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;

    public GeoFormDataModel(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
