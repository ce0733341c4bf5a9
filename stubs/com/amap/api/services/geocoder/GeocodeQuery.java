/*
 * Stand-in for amap search's GeocodeQuery (online geocoding service: a plain stand-in): an address
 * to find, in a city ("" for any).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
