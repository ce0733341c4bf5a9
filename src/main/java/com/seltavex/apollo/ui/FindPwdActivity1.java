/*
 * Second step of password recovery: a verification code is requested for the token received from
 * FindPwdActivity, the user types it in, and the code is checked against the server. Sending and
 * checking use separate callbacks that both report to handleMessage, and a passed check passes the
 * same token on to FindPwdActivity2. A resend timer is started with every send request and
 * cancelled when sending fails, when the check passes or when the activity is destroyed.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.FindPwdStep1CallBack;
import unnamed.FindPwdStep1CodeCallBack;
import unnamed.ResendCodeCountDownTimer;

/**
 * 找回密码第二步：发送并校验验证码
 */
public class FindPwdActivity1 extends BaseActivity implements Handler.Callback, View.OnClickListener {
	/**
	 * Codes for the two request kinds: 1 and 4 answer a send, 2 and 3 answer a check; the literal
	 * -1 in handleMessage means a network failure.
	 */
	private static final int MSG_CODE_SENT = 1;
	private static final int MSG_CHECK_PASSED = 2;
	private static final int MSG_CHECK_FAILED = 3;
	private static final int MSG_CODE_FAILED = 4;

	private EditText codeEdit;
	private TextView countDownText;
	private Button resendButton;
	private ResendCodeCountDownTimer countDownTimer;
	private MaterialDialog loadingDialog;
	private String token;

	public static String setToken(FindPwdActivity1 activity, String token) {
		activity.token = token;
		return token;
	}

	/**
	 * Static accessors open the countdown label and the resend button to classes outside this one.
	 */
	public static TextView getCountDownText(FindPwdActivity1 activity) {
		return activity.countDownText;
	}

	public static Button getResendButton(FindPwdActivity1 activity) {
		return activity.resendButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd1);
		loadingDialog = DialogUtil.getLoadingDialog(this);
		token = getIntent().getStringExtra("token");

		codeEdit = (EditText) findViewById(R.id.et_check_code);
		countDownText = (TextView) findViewById(R.id.tv_seconds);
		resendButton = (Button) findViewById(R.id.btn_check_code);
		resendButton.setOnClickListener(this);
		findViewById(R.id.btn_next).setOnClickListener(this);

		// Created with this activity, 60000 and 1000 before sendCode runs, because sendCode starts
		// it; the first code is requested automatically as soon as the screen opens.
		countDownTimer = new ResendCodeCountDownTimer(this, 60000, 1000);
		sendCode();
	}

	/**
	 * The timer is started before posting, so it runs even if the request later fails; that
	 * failure then stops it in handleMessage.
	 */
	private void sendCode() {
		countDownTimer.start();
		HttpUtils.post(UrlUtils.User.findPwdSendCode, new FindPwdStep1CodeCallBack(this), new BasicNameValuePair("token", token));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_code:
			sendCode();
			break;
		case R.id.btn_next:
			String code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(this, "请输入验证码");
				codeEdit.requestFocus();
				return;
			}
			loadingDialog.show();
			HttpUtils.post(UrlUtils.User.findPwdCheckCode, new FindPwdStep1CallBack(this), new BasicNameValuePair("token", token),
					new BasicNameValuePair("code", code));
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_CODE_SENT:
			ToastUtil.showToast(this, "验证码已发送");
			break;
		case MSG_CODE_FAILED:
			ToastUtil.showToast(this, (String) msg.obj);
			// cancel stops further ticks, and onFinish is then called directly so the timer's
			// finish step runs at once, as if the countdown had ended, instead of waiting out the
			// remaining time.
			countDownTimer.cancel();
			countDownTimer.onFinish();
			break;
		case MSG_CHECK_PASSED:
			// Stopped before leaving, since this activity finishes right after starting the next
			// step.
			countDownTimer.cancel();
			Intent intent = new Intent(this, FindPwdActivity2.class);
			intent.putExtra("token", token);
			startActivity(intent);
			finish();
			break;
		case MSG_CHECK_FAILED:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case -1:
			ToastUtil.showToast(this, R.string.network_error);
			break;
		}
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
	public void onDestroy() {
		// Cancelled before destruction so the timer, which was built with this activity, does not
		// keep running for a screen that is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
}
