/*
 * Signs a user in, either with an account (mobile number or email) and password sent as an HTTP
 * form post, or through QQ, Sina Weibo or WeChat authorization handed to UserService. onCreate
 * must run first, because it creates the UserService, the loading dialog and the DAO that the
 * click handlers and getUserDao rely on. A tap on the login button runs attemptLogin, which
 * validates the input and passes it to login; login shows the dialog and posts the form with a
 * LoginCallback built around this activity. handleMessage turns the MSG_* codes into a toast and,
 * on success, picks the next screen from the "activity" intent extra.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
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
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.service.UserService;
import com.seltavex.apollo.utils.AppUtil;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.LoginCallback;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

	// 界面层消息
	private static final int MSG_FAILED = 0x001;// 登录失败
	/**
	 * These are the message codes that handleMessage switches on; a MSG_LOGIN_ERROR message must
	 * carry a String in obj, because that value is cast and shown as the toast text.
	 */
	private static final int MSG_LOGIN_SUCCESS = 0x002;// 登录成功
	/** 提示错误信息 */
	private static final int MSG_LOGIN_ERROR = 0x003;

	private EditText accountEdit = null;// 邮箱或手机号
	private EditText passwordEdit = null;// 密码

	/**
	 * Created once in onCreate and reused for every account login; login shows it, and each
	 * handleMessage call removes it.
	 */
	private MaterialDialog loadingDialog;// 加载对话框

	public MyApplication myApplication;
	/**
	 * Points to the most recently created instance, set in onCreate and cleared in onDestroy.
	 */
	public static Activity mLoginActivity = null;
	/**
	 * Taken from the application's DAO session in onCreate, and null until then.
	 */
	private UserDao userDao;
	// 服务层
	private UserService userService;

	/**
	 * Static accessor that takes the instance explicitly, so that code outside this class can read
	 * the private DAO.
	 */
	public static UserDao getUserDao(LoginActivity activity) {
		return activity.userDao;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		// 默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		myApplication = (MyApplication) getApplication();
		userService = new UserService(this);
		// Set before the views are wired; onDestroy clears it only while it still points at this
		// instance.
		mLoginActivity = this;

		loadingDialog = DialogUtil.getLoadingDialog(LoginActivity.this);
		userDao = MyApplication.getDaoSession(this).getUserDao();

		// 标记没有登录
		HttpUtils.setReLoginFalse();
		// Has to follow setContentView, because initViews looks up views in that layout; by this
		// point userService and loadingDialog exist, so no click listener can run before them.
		initViews();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		accountEdit = (EditText) findViewById(R.id.email_et);
		passwordEdit = (EditText) findViewById(R.id.password_et);

		Button loginBtn = (Button) findViewById(R.id.login_btn);// 登录按钮
		TextView registTV = (TextView) findViewById(R.id.register_tv);// 注册
		TextView resetEmailTV = (TextView) findViewById(R.id.reset_email_tv);

		Button QQLoginBtn = (Button) findViewById(R.id.btnUserLoginQQ);
		Button SinaLoginBtn = (Button) findViewById(R.id.btnUserLoginSina);
		Button WechatLoginBtn = (Button) findViewById(R.id.btnUserLoginWechat);

		// 在文本下加一条下划线
		registTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		resetEmailTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 添加事件
		loginBtn.setOnClickListener(this);
		registTV.setOnClickListener(this);
		resetEmailTV.setOnClickListener(this);
		QQLoginBtn.setOnClickListener(this);
		SinaLoginBtn.setOnClickListener(this);
		WechatLoginBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:// 登陆
			attemptLogin();
			break;
		case R.id.register_tv:// 注册
			Intent regiterIntent = new Intent(this, RegisterActivity.class);
			// Only the GuideActivity and SettingActivity origins are passed on to registration,
			// and any other value is dropped; hasExtra is checked first because getStringExtra
			// returns null for an absent extra.
			if (getIntent().hasExtra("activity") && getIntent().getStringExtra("activity").equals("GuideActivity")) {
				regiterIntent.putExtra("activity", "GuideActivity");
			}
			if (getIntent().hasExtra("activity") && getIntent().getStringExtra("activity").equals("SettingActivity")) {
				regiterIntent.putExtra("activity", "SettingActivity");
			}
			startActivity(regiterIntent);
			// The login screen closes when registration opens, so pressing back from registration
			// does not return here; password recovery in the next case keeps this screen open.
			finish();
			break;
		case R.id.reset_email_tv:// 找回密码
			Intent intent = new Intent(this, FindPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.btnUserLoginQQ://qq登陆
			authorizePlatform(ShareSDK.getPlatform(LoginActivity.this, QQ.NAME));
			break;
		case R.id.btnUserLoginSina:
			authorizePlatform(ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME));
			break;
		case R.id.btnUserLoginWechat:
			// WeChat authorization is only tried when the WeChat app package is installed on the
			// device; otherwise a toast asks the user to check for it.
			if (AppUtil.haveInstallApp(this, "com.tencent.mm")) {
				authorizePlatform(ShareSDK.getPlatform(LoginActivity.this, Wechat.NAME));
			} else {
				ToastUtil.showToast(this, "请检查您是否安装微信");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 尝试登录
	 */
	private void attemptLogin() {
		// Both fields are trimmed, so leading and trailing spaces neither count toward the
		// password length nor affect the account format checks.
		String account = accountEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();

		// 检查邮箱（手机号）是否为空
		if (TextUtils.isEmpty(account)) {
			ToastUtil.showToast(this, R.string.email_cannot_empty_hint);
			accountEdit.setFocusable(true);
			accountEdit.requestFocus();
			return;
		}
		// 检查密码是否正确
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(this, R.string.password_cannot_empty_hint);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
			return ;
		}
		// The checks run in a fixed order and stop at the first failure, focusing the field at
		// fault: empty account, empty password, a password below 6 or above 20 by
		// StrUtil.strLength, then account format; a 4-character password gets the too-small hint
		// before the account is ever tested.
		if (StrUtil.strLength(password) < 6) {
			ToastUtil.showToast(this, R.string.password_length_is_too_small_hint);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
			return ;
		}
		if (StrUtil.strLength(password) > 20) {
			ToastUtil.showToast(this, R.string.password_length_is_too_large_hint);
			passwordEdit.setFocusable(true);
			passwordEdit.requestFocus();
			return ;
		}
		
		// The account passes if it matches either the mobile number form or the email form; on
		// failure its text is selected so that typing replaces it.
		if(!StrUtil.isMobileNo(account) && !StrUtil.isEmail(account)){
			ToastUtil.showToast(this, "请输入正确的手机号码或邮箱");
			accountEdit.setFocusable(true);
			accountEdit.selectAll();
			accountEdit.requestFocus();
			return;
		} else {
			login(account, password);
			return ;
		}
	}

	/**
	 * 调用ShareSDK第三方登录
	 */
	private void authorizePlatform(Platform platform) {
		// Delegates to UserService with the platform chosen in onClick; unlike login, this path
		// shows no loading dialog here.
		userService.authorize(platform);
	}

	/**
	 * 登陆
	 */
	private void login(String account, String password) {
		// The dialog is shown before the request goes out and stays up until handleMessage removes
		// it.
		loadingDialog.show();
		// The account travels as the userName form field next to password, and the callback is
		// built with this activity as its argument.
		HttpUtils.post(UrlUtils.User.login, new LoginCallback(this), new BasicNameValuePair("userName", account), new BasicNameValuePair("password", password));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// This runs before the switch, so the dialog is closed for any message code, including
		// codes the switch does not handle.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_FAILED:
			// 登录失败
			ToastUtil.showToast(LoginActivity.this, R.string.network_request_fail_hint);
			break;
		case MSG_LOGIN_SUCCESS:
			// 登录成功
			ToastUtil.showToast(LoginActivity.this, "登陆成功");
			// With no "activity" extra the screen simply finishes. Coming from the guide, the
			// guide screen is finished and MainActivity started; coming from settings, the
			// existing MainActivity is finished and a new one started. Any other extra value
			// leaves this screen open after the toast.
			if (getIntent().hasExtra("activity")) {
				if (getIntent().getStringExtra("activity").equals("GuideActivity")) {
					if (GuideActivity1.mGuideActivity != null) {
						GuideActivity1.mGuideActivity.finish();
					}
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
				if (getIntent().getStringExtra("activity").equals("SettingActivity")) {
					if (MainActivity.mainActivity != null) {
						MainActivity.mainActivity.finish();
					}
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			} else {
				finish();
			}
			break;
		case MSG_LOGIN_ERROR:
			ToastUtil.showToast(LoginActivity.this, (String) msg.obj);
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		// The static reference is cleared only while it still points at this instance, so
		// destroying an older instance does not wipe a newer instance's reference.
		if (mLoginActivity == this) {
			mLoginActivity = null;
		}
		super.onDestroy();
	}
}
