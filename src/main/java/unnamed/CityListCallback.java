/*
 * Loads the city list for ChoiceCityActivity. A successful reply, parsed through
 * CityListResultToken, is converted to sort models by the activity and stored there before message
 * 1 is posted, so the handler finds the new list. An empty list sends 4, a failed result sends 2
 * and a transport failure sends 3.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.City;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ChoiceCityActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class CityListCallback extends RequestCallBack<String> {

    final ChoiceCityActivity activity;

    public CityListCallback(ChoiceCityActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<City>> fromJson = GsonUtils.parse(responseInfo.result,
                new CityListResultToken(this).getType());
        if (fromJson.isSuccess()) {
            List<City> cities = fromJson.getData();
            // An empty list skips conversion, which leaves the activity's earlier sort models in
            // place.
            if (cities.size() == 0)
                UIHandler.sendEmptyMessage(4, activity);
            else {
                LogUtils.d(cities.get(0).toString());
                ChoiceCityActivity.setSortModels(activity, ChoiceCityActivity.convertCities(activity, cities));
                UIHandler.sendEmptyMessage(1, activity);
            }
        } else {
            UIHandler.sendEmptyMessage(2, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(3, activity);

    }
}
