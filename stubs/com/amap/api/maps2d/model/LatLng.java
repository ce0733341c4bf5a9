/*
 * Stand-in for amap 2D map's LatLng (map renderer fed by an online service: a plain stand-in):
 * a point in degrees.
 */
package com.amap.api.maps2d.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
