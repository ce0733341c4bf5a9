/*
 * Countdown for the resend button of BindTelephoneActivity2. Each tick shows the remaining whole
 * seconds after "00:" and keeps the button disabled. When it finishes, it clears the text and
 * enables the button again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.seltavex.apollo.ui.BindTelephoneActivity2;

public class CodeCountDownTimer extends CountDownTimer {

    final BindTelephoneActivity2 activity;

    public CodeCountDownTimer(BindTelephoneActivity2 activity, long toMillis, long l) {
        super(toMillis, l);
        this.activity=activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,500 ms shows "00:59", and values under ten
        // show one digit, as in "00:9".
        BindTelephoneActivity2.getTipText(activity).setText("00:" + millisUntilFinished / 1000);
        BindTelephoneActivity2.getResendButton(activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        BindTelephoneActivity2.getTipText(activity).setText("");
        BindTelephoneActivity2.getResendButton(activity).setEnabled(true);
    }
}
