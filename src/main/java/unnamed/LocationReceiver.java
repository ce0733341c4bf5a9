/*
 * Broadcast receiver that copies a location fix from the intent extras onto AddFriendsActivity:
 * city name, road, street, latitude and longitude. It then starts the activity's nearby search, so
 * the search runs with the fields just set.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltavex.apollo.ui.AddFriendsActivity;

public class LocationReceiver extends BroadcastReceiver {

    final AddFriendsActivity activity;

    public LocationReceiver(AddFriendsActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {

            AddFriendsActivity.setCity(activity, intent.getStringExtra("cityName"));
            AddFriendsActivity.setRoad(activity, intent.getStringExtra("road"));
            AddFriendsActivity.setStreet(activity, intent.getStringExtra("street"));
            // Missing coordinates default to 0.
            AddFriendsActivity.setLatitude(activity, intent.getDoubleExtra("latitude", 0));
            AddFriendsActivity.setLongitude(activity, intent.getDoubleExtra("longitude", 0));
            AddFriendsActivity.searchNearby(activity);
         }
    }
}
