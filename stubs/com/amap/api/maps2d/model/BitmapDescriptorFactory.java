/*
 * Stand-in for amap 2D map's BitmapDescriptorFactory (map renderer: a plain stand-in that draws
 * nothing).
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
