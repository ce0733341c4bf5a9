/*
 * Stand-in for amap 2D map's MapView (a map renderer fed by an online service: a plain stand-in):
 * draws no map; keeps its AMap, shows the info window of a marker, turns a touch drag into a drag
 * of the draggable marker, and runs the map's location source while resumed.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mapview.zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    savedInstanceState.getDouble("mapview.latitude"), savedInstanceState.getDouble("mapview.longitude")),
                    savedInstanceState.getFloat("mapview.zoom")));
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("mapview.latitude", map.target.latitude);
        outState.putDouble("mapview.longitude", map.target.longitude);
        outState.putFloat("mapview.zoom", map.zoom);
    }

    public void onDestroy() {
        map.setResumed(false);
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.drag(event) || super.onTouchEvent(event);
    }
}
