package unnamed;

import android.os.CountDownTimer;

import com.seltavex.apollo.ui.FindPwdActivity1;

public class ResendCodeCountDownTimer extends CountDownTimer {
    final FindPwdActivity1 activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ResendCodeCountDownTimer(FindPwdActivity1 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, rounded down: 59500 ms shows "59".
        FindPwdActivity1.getCountDownText(activity).setText(millisUntilFinished / 1000 + "");
        // Kept disabled on every tick; onFinish alone re-enables it and shows "0".
        FindPwdActivity1.getResendButton(activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        FindPwdActivity1.getCountDownText(activity).setText("0");
        FindPwdActivity1.getResendButton(activity).setEnabled(true);
    }
}
