/*
 * Stand-in for amap 2D map's UiSettings (map renderer: a plain stand-in that draws nothing): the
 * map's controls, none of which is drawn.
 */
package com.amap.api.maps2d;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
