/*
 * Stand-in for amap 2D map's Marker (map renderer: a plain stand-in that draws nothing): a marker
 * kept by its AMap.
 */
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    /** Shows the view of the map's InfoWindowAdapter for this marker. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public boolean isDraggable() {
        return options.draggable;
    }
}
