/*
 * Row click handler for the city list. The clicked position indexes the activity's sort models,
 * and that City goes back to the caller under "city" with RESULT_OK before the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.model.City;
import com.seltavex.apollo.ui.ChoiceCityActivity;

public class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceCityActivity activity;

    public CityItemClickListener(ChoiceCityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent data = new Intent();
        // The position is used directly as an index, so the rows must follow the order of the sort
        // model list.
        data.putExtra("city", (City) ChoiceCityActivity.getSortModels(activity).get(i));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
