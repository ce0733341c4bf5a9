/*
 * Stand-in for amap 2D map's BitmapDescriptor (map renderer: a plain stand-in that draws
 * nothing): which image a marker would be drawn with, a resource or the default pin of a hue.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    final int resId;
    final float hue;

    BitmapDescriptor(int resId, float hue) {
        this.resId = resId;
        this.hue = hue;
    }
}
