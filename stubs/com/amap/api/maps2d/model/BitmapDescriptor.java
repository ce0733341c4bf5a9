/*
 * Stand-in for amap 2D map's BitmapDescriptor (map renderer: a plain stand-in that draws
 * nothing): the image a marker would be drawn with.
 */
package com.amap.api.maps2d.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
