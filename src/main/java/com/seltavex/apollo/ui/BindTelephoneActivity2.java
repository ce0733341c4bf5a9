/*
 * Second step of binding a phone number. It shows the number from step one and starts a 60-second
 * countdown for resending the code. The resend button goes through CountdownClickListener. That
 * path can reach checkMobile, whose SendCodeCallback may replace checkCode through setCheckCode.
 * The bind menu item requires a password and a typed code equal to checkCode, then posts the bind
 * request. On success, the number is stored in ShareSettingActivity.mBindPhoneNum and the screen
 * finishes.
 */
package com.seltavex.apollo.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.CountdownClickListener;
import unnamed.SendCodeCallback;
import unnamed.BindSubmitCallback;
import unnamed.CodeCountDownTimer;

public class BindTelephoneActivity2 extends BaseActivity implements Handler.Callback {
    /**
     * Result codes from the bind callback; -1 is handled as a network failure.
     */
    private static final int MSG_BIND_SUCCESS = 1;
    private static final int MSG_BIND_ERROR = 2;

    /**
     * Read from the intent, then replaced through setCheckCode whenever a code is resent.
     */
    private String checkCode;
    private TextView phoneText;
    private TextView tipText;
    private TextView resendButton;
    private EditText codeInput;
    private EditText passwordInput;
    private CodeCountDownTimer countDownTimer;
    private MaterialDialog loadingDialog;

    private String phoneNum;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telephone2);
        loadingDialog = DialogUtil.getLoadingDialog(this);
        initViews();

        // initViews has already started the timer, so the countdown runs from creation, before the
        // extras are read.
        checkCode = getIntent().getStringExtra("checkCode");
        phoneNum = getIntent().getStringExtra("phoneNum");
        phoneText.setText(phoneNum);
    }

    private void initViews() {
        phoneText = (TextView) findViewById(R.id.phone_text);
        tipText = (TextView) findViewById(R.id.tip_text);
        resendButton = (TextView) findViewById(R.id.resend_button);
        codeInput = (EditText) findViewById(R.id.auth_code_input);
        passwordInput = (EditText) findViewById(R.id.password_input);

        // Underlines the resend text so that it reads as a link.
        resendButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 60000 ms in total with a tick every 1000 ms, which gives 60 one-second ticks.
        countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
        resendButton.setOnClickListener(new CountdownClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bind_telephone2_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bind_button) {
            password = passwordInput.getText().toString().trim();
            // The password is trimmed, so input made only of spaces counts as empty.
            if (password.equals("")) {
                ToastUtil.showToast(this, "请设置密码");
            } else if (!codeInput.getText().toString().equals(checkCode)) {
                ToastUtil.showToast(this, "验证码错误");
            } else {
                bindMobile();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same endpoint as step one, with a different callback; reached from outside through the
     * static checkMobile.
     */
    private void checkMobile() {
        HttpUtils.post(UrlUtils.User.checkMobile, new SendCodeCallback(this),
                new BasicNameValuePair("mobile", phoneNum),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""));
    }

    private void bindMobile() {
        // The dialog is shown only for the bind request, and handleMessage removes it on any
        // result.
        loadingDialog.show();
        HttpUtils.post(UrlUtils.User.bindMobile, new BindSubmitCallback(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("mobile", phoneNum),
                new BasicNameValuePair("password", password),
                new BasicNameValuePair("code", codeInput.getText().toString()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        DialogUtil.removeLoadingDialog(loadingDialog);

        switch (msg.what) {
            case MSG_BIND_SUCCESS:
                // The static field carries the bound number back to ShareSettingActivity once this
                // screen finishes.
                ShareSettingActivity.mBindPhoneNum = phoneNum;
                finish();
                break;

            case MSG_BIND_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case -1:
                ToastUtil.showToast(this, R.string.network_error);
                break;
        }

        // Returning false leaves the message unconsumed.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no further ticks reach this
        // screen's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public static CodeCountDownTimer getCountDownTimer(BindTelephoneActivity2 activity) {
        return activity.countDownTimer;
    }

    public static TextView getResendButton(BindTelephoneActivity2 activity) {
        return activity.resendButton;
    }

    public static TextView getTipText(BindTelephoneActivity2 activity) {
        return activity.tipText;
    }

    public static void checkMobile(BindTelephoneActivity2 activity) {
        activity.checkMobile();
    }

    /**
     * Returns the stored value, which is the one the bind check will compare against.
     */
    public static String setCheckCode(BindTelephoneActivity2 activity, String checkCode) {
        activity.checkCode = checkCode;
        return activity.checkCode;
    }
}
