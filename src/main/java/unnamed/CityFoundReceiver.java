/*
 * Broadcast receiver that matches a located city name against the city list held by
 * ChoiceCityActivity. When a model's city name equals the broadcast "cityName" extra, it shows
 * that name in the hint view. It then makes the view clickable, so a tap returns that city through
 * CityConfirmClickListener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.SortModel;
import com.seltavex.apollo.ui.ChoiceCityActivity;
import com.seltavex.apollo.utils.LogUtils;

public class CityFoundReceiver extends BroadcastReceiver {

    final ChoiceCityActivity activity;

    public CityFoundReceiver(ChoiceCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String cityName = intent.getStringExtra("cityName");
        LogUtils.d("find city:"+cityName);
        // Every sort model is cast to City, so the list must hold only City entries. The loop
        // stops at the first match and does nothing when no name matches.
        for (final SortModel city : ChoiceCityActivity.getSortModels(activity)) {
            if (((City) city).getCityName().equals(cityName)) {
                final City city1 = (City) city;
                ChoiceCityActivity.getHintView(activity).setText(city1.getCityName());
                ChoiceCityActivity.getHintView(activity).setOnClickListener(new CityConfirmClickListener(this, city1));
                break;
            }
        }
    }
}
