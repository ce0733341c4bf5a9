/*
 * Stand-in for amap 2D map's UiSettings (map renderer: a plain stand-in that draws nothing): the
 * map's controls.
 */
package com.amap.api.maps2d;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
