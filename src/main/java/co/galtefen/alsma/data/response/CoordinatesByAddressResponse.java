package co.galtefen.alsma.data.response;

/**
 * Coordinates the device geocoder found for an address.
 */
public class CoordinatesByAddressResponse {

    public double lat;

    public double lon;
}
