/*
 * Click listener bound to one map Marker. On each click it passes that marker to startURI on the
 * navigator that TribeStationActivity.getNavigator returns.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.seltavex.apollo.ui.TribeStationActivity;

public class StationMarkerClickListener implements View.OnClickListener {
    final TribeStationActivity activity;
    final Marker marker;

    public StationMarkerClickListener(TribeStationActivity activity, Marker marker){
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onClick(View view) {
        TribeStationActivity.getNavigator(activity).startURI(marker);
    }
}
