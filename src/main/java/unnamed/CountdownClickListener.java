/*
 * Click handler for the resend control of BindTelephoneActivity2. It starts the activity's
 * countdown timer, whose ticks keep the button disabled, then asks the activity to check the
 * mobile number.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.BindTelephoneActivity2;

public class CountdownClickListener implements View.OnClickListener {
    final BindTelephoneActivity2 activity;

    public CountdownClickListener(BindTelephoneActivity2 activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        BindTelephoneActivity2.getCountDownTimer(activity).start();
        BindTelephoneActivity2.checkMobile(activity);
    }
}
