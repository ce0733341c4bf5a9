/*
 * First step of password recovery: the user enters an account name, onClick posts it to the
 * find-password endpoint, and FindPwdCallBack reports back through handleMessage. On success the
 * token stored by setToken is forwarded as the "token" extra to FindPwdActivity1 and this screen
 * closes, so the token has to be set before the success message is handled.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.FindPwdCallBack;

/**
 * 找回密码第一步：输入账号
 */
public class FindPwdActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	/**
	 * Message codes handled in handleMessage; the literal -1 there is handled as a network
	 * failure.
	 */
	public static final int MSG_ERROR = 1;
	public static final int MSG_SUCCESS = 2;

	private EditText userNameEdit;
	private MaterialDialog loadingDialog;
	private String token;

	/**
	 * Static setter that lets code outside this class store the server token on this activity; it
	 * returns the same value it stores.
	 */
	public static String setToken(FindPwdActivity activity, String token) {
		activity.token = token;
		return token;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		loadingDialog = DialogUtil.getLoadingDialog(this);
		userNameEdit = (EditText) findViewById(R.id.user_name);
		findViewById(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed first, so an input of only spaces counts as empty and no request is
		// sent.
		String userName = userNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(this, R.string.email_cannot_empty_hint);
			userNameEdit.requestFocus();
			return;
		}
		loadingDialog.show();
		HttpUtils.post(UrlUtils.User.findPwd, new FindPwdCallBack(this), new BasicNameValuePair("userName", userName));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, including codes that match none of
		// the cases below.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_SUCCESS:
			Intent intent = new Intent(this, FindPwdActivity1.class);
			intent.putExtra("token", token);
			startActivity(intent);
			finish();
			break;
		case MSG_ERROR:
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
}
