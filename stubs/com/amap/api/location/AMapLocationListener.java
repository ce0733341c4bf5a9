/*
 * Stand-in for amap's location listener (location service, served only from 3.8.0 with another
 * API): gets each fix of the LocationManagerProxy.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
