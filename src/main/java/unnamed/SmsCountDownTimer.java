/*
 * Countdown for the code button on RegisterActivity. Each tick shows the remaining whole seconds
 * and keeps the button unclickable. When time runs out, the text becomes 重新验证 and the button can
 * be tapped again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.seltavex.apollo.ui.RegisterActivity;

public class SmsCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    public SmsCountDownTimer(RegisterActivity activity,
                             long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 59500 ms remaining shows 59秒.
        RegisterActivity.getCodeButton(activity).setText(l
                / 1000 + "秒");
        RegisterActivity.getCodeButton(activity).setClickable(false);
    }

    @Override
    public void onFinish() {
        RegisterActivity.getCodeButton(activity).setText("重新验证");
        RegisterActivity.getCodeButton(activity).setClickable(true);
    }
}
