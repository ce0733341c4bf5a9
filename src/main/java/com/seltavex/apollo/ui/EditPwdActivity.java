/*
 * Password change screen. The save menu item runs submit, which checks the inputs in order and
 * shows the first failure as a toast; when all pass it shows the loading dialog and posts the
 * userId, token and both passwords. The reply arrives in handleMessage: MSG_SUCCESS opens a dialog
 * whose button closes the screen, MSG_ERROR shows the server's text, and -1 shows a network error.
 */
package com.seltavex.apollo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.StrUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.CloseActivityListener;
import unnamed.EditPwdCallBack;

/**
 * 修改密码
 */
public class EditPwdActivity extends BaseActivity implements Handler.Callback {
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_ERROR = 2;

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText newPasswordAgainEdit;
	private MaterialDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_pwd);
		loadingDialog = DialogUtil.getLoadingDialog(this);
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		newPasswordAgainEdit = (EditText) findViewById(R.id.et_new_password1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_edit_pwd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.save) {
			submit();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void submit() {
		// Both inputs are trimmed, so spaces at either end are never part of a password.
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		// Only the first failing check shows; an empty old password, say, hides any problem with
		// the new one.
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUtil.showToast(this, "请输入原密码");
		} else if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showToast(this, R.string.password_empty);
		} else if (StrUtil.strLength(newPassword) < 6) {
			ToastUtil.showToast(this, R.string.password_length_min_legal);
		} else if (StrUtil.strLength(newPassword) > 20) {
			ToastUtil.showToast(this, R.string.password_length_max_legal);
		} else if (!StrUtil.isNumberLetter(newPassword)) {
			ToastUtil.showToast(this, R.string.password_format_illegal);
		} else if (!newPassword.equals(newPasswordAgainEdit.getText().toString().trim())) {
			ToastUtil.showToast(this, "两次输入的新密码不一致");
		} else {
			loadingDialog.show();
			// Reached only when every check passes; the loading dialog stays up until
			// handleMessage removes it.
			HttpUtils.post(UrlUtils.User.editPwd, new EditPwdCallBack(this),
					new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
					new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
					new BasicNameValuePair("oldPassword", oldPassword),
					new BasicNameValuePair("newPassword", newPassword));
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Removed first, whichever result arrived.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case MSG_SUCCESS:
			// The screen stays open until the dialog's button is pressed; CloseActivityListener
			// receives this activity.
			new MaterialDialog(this)
					.setTitle("成功")
					.setMessage("密码修改成功")
					.setPositiveButton("确定", new CloseActivityListener(this))
					.show();
			break;
		case MSG_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		// Has no named constant here but matches EditPersonalDataActivity's MSG_NETWORK_ERROR
		// value.
		case -1:
			ToastUtil.showToast(this, R.string.network_error);
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen to the MobclickAgent analytics by class name; onPause ends the same
		// page.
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
