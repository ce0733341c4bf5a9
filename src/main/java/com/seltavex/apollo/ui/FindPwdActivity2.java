/*
 * Last step of password recovery: the user enters a new password twice, it is checked locally,
 * then posted with the token carried over from FindPwdActivity1. FindPwdStep2CallBack reports to
 * handleMessage, where success opens a dialog whose button is handled by BackToLoginListener and
 * an error shows the server's message.
 */
package com.seltavex.apollo.ui;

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
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.BackToLoginListener;
import unnamed.FindPwdStep2CallBack;

/**
 * 找回密码第三步：设置新密码
 */
public class FindPwdActivity2 extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private static final int MSG_ERROR = 1;
	private static final int MSG_SUCCESS = 2;

	private EditText passwordEdit;
	private EditText passwordAgainEdit;
	private MaterialDialog loadingDialog;
	private String token;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd2);
		loadingDialog = DialogUtil.getLoadingDialog(this);
		token = getIntent().getStringExtra("token");
		passwordEdit = (EditText) findViewById(R.id.et_new_password);
		passwordAgainEdit = (EditText) findViewById(R.id.et_new_password1);
		findViewById(R.id.btn_finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Checks run in order and the first that fails shows its toast and stops: empty, shorter
		// than 6 or longer than 20 by StrUtil.strLength, rejected by StrUtil.isNumberLetter, then
		// not matching the second field. Only when all of them pass is the request sent.
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(this, R.string.password_empty);
		} else if (StrUtil.strLength(password) < 6) {
			ToastUtil.showToast(this, R.string.password_length_min_legal);
		} else if (StrUtil.strLength(password) > 20) {
			ToastUtil.showToast(this, R.string.password_length_max_legal);
		} else if (!StrUtil.isNumberLetter(password)) {
			ToastUtil.showToast(this, R.string.password_format_illegal);
		} else if (!password.equals(passwordAgainEdit.getText().toString().trim())) {
			ToastUtil.showToast(this, "两次输入的密码不一致");
		} else {
			loadingDialog.show();
			HttpUtils.post(UrlUtils.User.resetPwd, new FindPwdStep2CallBack(this), new BasicNameValuePair("token", token),
					new BasicNameValuePair("password", password));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed for every reply code, so the dialog does not stay up once any answer arrives.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_SUCCESS:
			new MaterialDialog(this)
					.setTitle("成功")
					.setMessage("密码已重置，请重新登录")
					.setPositiveButton("确定", new BackToLoginListener(this))
					.show();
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
