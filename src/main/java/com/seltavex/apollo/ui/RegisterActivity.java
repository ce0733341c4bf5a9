/*
 * Registers an account by phone number with an SMS code, and also offers third-party sign-in and a
 * link to login. Requesting a code validates the number, starts a 60-second countdown and posts to
 * the code endpoint. validateCode is set only through the static setValidateCode. submitRegister
 * checks the fields in a fixed order, including that the typed code equals validateCode, and then
 * posts the registration. Every result comes back through handleMessage, which first dismisses the
 * loading dialog and then shows a toast, navigates, or stops the countdown.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.service.UserService;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.RegisterCallBack;
import unnamed.RegisterUserCallBack;
import unnamed.SmsCountDownTimer;

public class RegisterActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	public static final int MSG_FAILED = 0;
	public static final int MSG_TOAST = 1;
	public static final int MSG_SUCCESS = 2;
	public static final int MSG_ERROR = 3;
	private EditText phoneEdit = null;
	private EditText passwordEdit = null;
	private EditText codeEdit = null;
	private EditText nickEdit = null;
	private UserService userService;
	private SmsCountDownTimer countDownTimer;
	private MaterialDialog loadingDialog;
	private Button codeButton;
	/**
	 * Stays null until setValidateCode runs. Before then, any typed code fails the equals check in
	 * submitRegister.
	 */
	private String validateCode;
	private MyApplication app;

	public static MyApplication getApp(RegisterActivity activity) {
		return activity.app;
	}

	/**
	 * Stores the code and returns it, letting a class outside this one record the expected value.
	 */
	public static String setValidateCode(RegisterActivity activity, String validateCode) {
		activity.validateCode = validateCode;
		return validateCode;
	}

	public static Button getCodeButton(RegisterActivity activity) {
		return activity.codeButton;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		// The SDK is initialized before onClick looks up the Sina Weibo, QQ or WeChat platform.
		ShareSDK.initSDK(this);
		app = (MyApplication) getApplication();
		// The countdown runs 60000 ms in 1000 ms steps, so a full run is 60 ticks.
		countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		userService = new UserService(this);
		loadingDialog = DialogUtil.getLoadingDialog(this);
		initViews();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		passwordEdit = (EditText) findViewById(R.id.passwrod_edit);
		nickEdit = (EditText) findViewById(R.id.nick_edit);
		codeEdit = (EditText) findViewById(R.id.validate_code_edit);
		codeButton = (Button) findViewById(R.id.sms_button);
		Button registerButton = (Button) findViewById(R.id.register_button);
		Button sinaButton = (Button) findViewById(R.id.sina_login_button);
		Button qqButton = (Button) findViewById(R.id.qq_login_button);
		Button wechatButton = (Button) findViewById(R.id.wechat_login_button);
		TextView serviceText = (TextView) findViewById(R.id.service_text);
		TextView loginText = (TextView) findViewById(R.id.login_text);
		// setFlags replaces the paint's flags with just the underline flag.
		loginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		registerButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		serviceText.setOnClickListener(this);
		loginText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_button:
			submitRegister();
			break;
		case R.id.sina_login_button:
			authorizePlatform(ShareSDK.getPlatform(this, SinaWeibo.NAME));
			break;
		case R.id.qq_login_button:
			authorizePlatform(ShareSDK.getPlatform(this, QQ.NAME));
			break;
		case R.id.wechat_login_button:
			authorizePlatform(ShareSDK.getPlatform(this, Wechat.NAME));
			break;
		case R.id.sms_button:
			requestValidateCode();
			break;
		case R.id.service_text:
			Intent toServeIntent = new Intent(this, ServeItemActivity.class);
			startActivity(toServeIntent);
			break;
		case R.id.login_text:
			// Login opens and this screen finishes, so Back from login does not return here.
			Intent toLoginIntent = new Intent(this, LoginActivity.class);
			startActivity(toLoginIntent);
			this.finish();
			break;
		}
	}

	/**
	 * The number is trimmed first. Empty or non-mobile input produces a toast and focus on the
	 * phone field. Only a valid number starts the countdown, and it starts before the request is
	 * sent.
	 */
	private void requestValidateCode() {
		String phoneNo = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNo)) {
			ToastUtil.showToast(this, R.string.phone_no_empty);
			phoneEdit.setFocusable(true);
			phoneEdit.requestFocus();
		}
		else if (!StrUtil.isMobileNo(phoneNo)) {
			ToastUtil.showToast(this, "请输入正确的手机号码");
			phoneEdit.setFocusable(true);
			phoneEdit.requestFocus();
		}
		else {
			countDownTimer.start();
			HttpUtils.post(UrlUtils.User.getValidateCode, new RegisterCallBack(this), new BasicNameValuePair("userName", phoneNo));
		}
	}

	private void authorizePlatform(Platform platform) {
		userService.authorize(platform);
	}

	/**
	 * The checks run in order and stop at the first failure, so one tap gives at most one toast
	 * and focuses that field. The password must be non-empty, measure between 6 and 20 by
	 * StrUtil.strLength (5 is rejected, 20 accepted) and pass isNumberLetter. The nickname is
	 * neither trimmed nor checked.
	 */
	private void submitRegister() {
		String phoneNo = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		String nickName = nickEdit.getText().toString();
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNo)) {
			ToastUtil.showToast(this, R.string.phone_no_empty);
			phoneEdit.setFocusable(true);
			phoneEdit.requestFocus();
		}
		else if (!StrUtil.isMobileNo(phoneNo)) {
			ToastUtil.showToast(this, "请输入正确的手机号码");
			phoneEdit.setFocusable(true);
			phoneEdit.requestFocus();
		}
		else if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(this, R.string.password_empty);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
		}
		else if (StrUtil.strLength(password) < 6) {
			ToastUtil.showToast(this, R.string.password_length_min_legal);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
		}
		else if (StrUtil.strLength(password) > 20) {
			ToastUtil.showToast(this, R.string.password_length_max_legal);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
		}
		else if (!StrUtil.isNumberLetter(password)) {
			ToastUtil.showToast(this, R.string.password_format_illegal);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
		}
		else if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast(this, "请输入验证码");
			codeEdit.setFocusable(true);
			codeEdit.requestFocus();
		}
		else if (!code.equals(validateCode)) {
			ToastUtil.showToast(this, "验证码错误");
			codeEdit.setFocusable(true);
			codeEdit.requestFocus();
		}
		else {
			register(phoneNo, password, nickName, code);
		}
	}

	/**
	 * The loading dialog stays up until handleMessage dismisses it when the callback reports back.
	 * Phone, password, nickname and code are posted as four form fields.
	 */
	private void register(String phoneNo, String password, String nickName, String code) {
		loadingDialog.show();
		HttpUtils.post(UrlUtils.User.register, new RegisterUserCallBack(this), new BasicNameValuePair("userName", phoneNo),
				new BasicNameValuePair("userPassword", password), new BasicNameValuePair("nickName", nickName),
				new BasicNameValuePair("code", code));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed before the switch, so every message code clears the dialog, including results
		// from a code request.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case -1:
			ToastUtil.showToast(RegisterActivity.this, R.string.connect_error);
			break;
		case MSG_FAILED:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case MSG_TOAST:
			ToastUtil.showToast(this, "注册成功");
			// After success, navigation depends on the "activity" extra. From GuideActivity, the
			// guide screen is finished and MainActivity opens. From SettingActivity, the existing
			// main screen is finished and a new one opens. Any other value leaves this screen
			// open, and with no extra this screen simply finishes.
			if (getIntent().hasExtra("activity")) {
				if (getIntent().getStringExtra("activity").equals("GuideActivity")) {
					if (GuideActivity1.mGuideActivity != null) {
						GuideActivity1.mGuideActivity.finish();
					}
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
					this.finish();
				}
				if (getIntent().getStringExtra("activity").equals("SettingActivity")) {
					if (MainActivity.mainActivity != null) {
						MainActivity.mainActivity.finish();
					}
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
					this.finish();
				}
			}
			else {
				this.finish();
			}
			break;
		case MSG_SUCCESS:
			ToastUtil.showToast(this, R.string.connect_error);
			// Both MSG_SUCCESS and MSG_ERROR run the timer's onFinish directly and then cancel it,
			// so no further ticks arrive after the reset.
			countDownTimer.onFinish();
			countDownTimer.cancel();
			break;
		case MSG_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			countDownTimer.onFinish();
			countDownTimer.cancel();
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
		// Cancelling first stops ticks from reaching the activity once it is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}
}
