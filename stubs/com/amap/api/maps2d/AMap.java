/*
 * Stand-in for amap 2D map's AMap (a map renderer fed by an online service: a plain stand-in that
 * draws nothing): keeps the camera and the markers, runs the location source, and calls the
 * listeners.
 */
package com.amap.api.maps2d;

import android.location.Location;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;

public class AMap implements LocationSource.OnLocationChangedListener {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean locationActive;
    private OnMarkerDragListener markerDragListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker dragged;
    LatLng target = new LatLng(0, 0);
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    /** The own location is not drawn. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationSource();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void clear() {
        markers.clear();
        dragged = null;
        view.removeAllViews();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    /** The location source's fix (the own location, not drawn). */
    @Override
    public void onLocationChanged(Location location) {
    }

    /** Shows the adapter's view for the marker over the map (Marker.showInfoWindow). */
    public void showInfoWindow(Marker marker) {
        view.removeAllViews();
        // Only the adapter's getInfoWindow view is used, laid over the map's centre rather than at
        // the marker; amap's map falls back to getInfoContents when getInfoWindow returns null and
        // places the window above the marker.
        view.addView(infoWindowAdapter.getInfoWindow(marker), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateLocationSource();
    }

    private void updateLocationSource() {
        boolean active = resumed && myLocationEnabled && locationSource != null;
        if (active && !locationActive) {
            locationSource.activate(this);
        } else if (!active && locationActive && locationSource != null) {
            locationSource.deactivate();
        }
        locationActive = active;
    }

    /** A touch drag moves the last draggable marker to the point under the finger. */
    boolean drag(MotionEvent event) {
        // Any touch-down anywhere on the map starts a drag of the last draggable marker at once,
        // and its position then follows the finger; amap's map starts a drag only after a long
        // press on the marker itself.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (Marker marker : markers) {
                if (marker.isDraggable()) {
                    dragged = marker;
                }
            }
            if (dragged != null) {
                markerDragListener.onMarkerDragStart(dragged);
            }
            return dragged != null;
        }
        if (dragged == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragged = null;
            return true;
        }
        dragged.setPosition(fromScreen(event.getX(), event.getY()));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            markerDragListener.onMarkerDrag(dragged);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker marker = dragged;
            dragged = null;
            markerDragListener.onMarkerDragEnd(marker);
        }
        return true;
    }

    /** Web Mercator: 256 dp tiles, the camera target at the view's centre. */
    private LatLng fromScreen(float x, float y) {
        double size = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(target.latitude));
        double px = (target.longitude + 180) / 360 * size + x - view.getWidth() / 2.0;
        double py = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size)))), px / size * 360 - 180);
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }
}
