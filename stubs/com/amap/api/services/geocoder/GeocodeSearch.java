/*
 * Stand-in for amap search's GeocodeSearch (an online geocoding service: a plain stand-in):
 * answers from the coordinates it is given and from the one known place of the settings
 * (amap.latitude, amap.longitude, amap.province, amap.city, amap.street), with result code 0, on
 * the main looper. A point within the query's radius of the place gets its address, any other
 * point its coordinates; a name found in the place's address gets the place.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Locale;

import standins.Settings;

public class GeocodeSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final ArrayList<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
        if (placeAddress().contains(query.locationName)
                && Settings.get("amap.city").contains(query.city)) {
            found.add(new GeocodeAddress(placeAddress(), place()));
        }
        final OnGeocodeSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onGeocodeSearched(new GeocodeResult(found), 0);
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        float[] distance = new float[1];
        Location.distanceBetween(point.getLatitude(), point.getLongitude(), place().getLatitude(),
                place().getLongitude(), distance);
        final RegeocodeResult result = new RegeocodeResult(query,
                new RegeocodeAddress(distance[0] <= query.radius ? placeAddress() : coordinates(point)));
        final OnGeocodeSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onRegeocodeSearched(result, 0);
            }
        });
    }

    private static LatLonPoint place() {
        return new LatLonPoint(Settings.getDouble("amap.latitude"), Settings.getDouble("amap.longitude"));
    }

    private static String placeAddress() {
        return Settings.get("amap.province") + Settings.get("amap.city") + Settings.get("amap.street");
    }

    private static String coordinates(LatLonPoint point) {
        return String.format(Locale.US, "纬度%.5f 经度%.5f", point.getLatitude(), point.getLongitude());
    }

    public interface OnGeocodeSearchListener {

        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
