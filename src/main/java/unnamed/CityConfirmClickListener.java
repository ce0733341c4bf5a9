/*
 * Click handler for the hint view that CityFoundReceiver fills in. It returns the matched city to
 * the caller under the "city" extra with RESULT_OK and then closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltavex.apollo.model.City;

class CityConfirmClickListener implements View.OnClickListener {
    final CityFoundReceiver receiver;
    final City city;

    CityConfirmClickListener(CityFoundReceiver receiver, City city) {
        this.receiver = receiver;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("city", city);
        // The activity is reached through the receiver that created this listener.
        receiver.activity.setResult(Activity.RESULT_OK, data);
        receiver.activity.finish();
    }
}
