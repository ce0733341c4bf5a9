/*
 * Stand-in for amap's LocationManagerProxy (a device location service, served only from 3.8.0
 * with another API): reports the place of the settings amap.latitude, amap.longitude,
 * amap.province, amap.city, amap.road, amap.street through the listener on the main looper, once
 * (the app asks with minTime -1).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import standins.Settings;

public class LocationManagerProxy {
    private static LocationManagerProxy instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /** The settings give one fix, whichever the source. */
    public void setGpsEnable(boolean gpsEnable) {
    }

    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable fix = new Runnable() {
            @Override
            public void run() {
                requests.remove(listener);
                AMapLocation location = new AMapLocation(provider, Settings.get("amap.province"),
                        Settings.get("amap.city"), Settings.get("amap.road"), Settings.get("amap.street"));
                location.setLatitude(Settings.getDouble("amap.latitude"));
                location.setLongitude(Settings.getDouble("amap.longitude"));
                location.setTime(System.currentTimeMillis());
                listener.onLocationChanged(location);
            }
        };
        requests.put(listener, fix);
        handler.post(fix);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable fix = requests.remove(listener);
        if (fix != null) {
            handler.removeCallbacks(fix);
        }
    }

    public void destory() {
        for (Runnable fix : requests.values()) {
            handler.removeCallbacks(fix);
        }
        requests.clear();
        synchronized (LocationManagerProxy.class) {
            instance = null;
        }
    }
}
