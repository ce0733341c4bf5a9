/*
 * Stand-in for amap 2D map's LocationSource (map renderer: a plain stand-in): what feeds the map
 * its own location; the map activates it while it shows that location.
 */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
