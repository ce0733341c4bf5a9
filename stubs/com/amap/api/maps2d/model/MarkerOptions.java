/*
 * Stand-in for amap 2D map's MarkerOptions (map renderer: a plain stand-in that draws nothing):
 * the marker to add.
 */
package com.amap.api.maps2d.model;

public class MarkerOptions {
    LatLng position;
    String title;
    boolean draggable;

    /** Where the icon would hang from the position; nothing is drawn. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
