/*
 * Shows the settings menu. Each row either opens another screen or shows a confirmation dialog.
 * The account, password, share and logout rows are hidden when there is no current user or its uid
 * is 0. Confirming logout goes through the dialog's listener to the static exitAccount and then
 * requestExit, which posts the user id and token. handleMessage takes the result, and on
 * MSG_LOGOUT it clears local session data and opens the login screen.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.LogoutCancelListener;
import unnamed.ClearSettingClickListener;
import unnamed.ClearCacheCancelListener;
import unnamed.ClearCacheClickListener;
import unnamed.SettingCallBack;

public class SettingActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	public static final int MSG_LOGOUT = 1;
	public static final int MSG_ERROR = 2;
	private LinearLayout accountItem;
	private LinearLayout shareItem;
	private LinearLayout pushItem;
	private LinearLayout cacheItem;
	private LinearLayout passwordItem;
	private LinearLayout aboutItem;
	private LinearLayout suggestItem;
	private LinearLayout logoutItem;
	private MaterialDialog loadingDialog;
	private MyApplication app;

	/**
	 * Static wrapper that lets a listener class outside this one start the private logout request.
	 */
	public static void exitAccount(SettingActivity activity) {
		activity.requestExit();
	}

	private void bindViews() {
		accountItem = (LinearLayout) findViewById(R.id.account_ll);
		shareItem = (LinearLayout) findViewById(R.id.share_ll);
		pushItem = (LinearLayout) findViewById(R.id.push_ll);
		cacheItem = (LinearLayout) findViewById(R.id.cache_ll);
		passwordItem = (LinearLayout) findViewById(R.id.password_ll);
		aboutItem = (LinearLayout) findViewById(R.id.about_ll);
		suggestItem = (LinearLayout) findViewById(R.id.suggestion_ll);
		logoutItem = (LinearLayout) findViewById(R.id.exit_ll);
		accountItem.setOnClickListener(this);
		shareItem.setOnClickListener(this);
		pushItem.setOnClickListener(this);
		cacheItem.setOnClickListener(this);
		passwordItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		suggestItem.setOnClickListener(this);
		logoutItem.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		app = (MyApplication) getApplication();
		loadingDialog = DialogUtil.getLoadingDialog(this);
		bindViews();
		// A null CUR_USER or uid 0 counts as logged out, and those four rows are then removed from
		// layout with GONE.
		if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
			logoutItem.setVisibility(View.GONE);
			accountItem.setVisibility(View.GONE);
			passwordItem.setVisibility(View.GONE);
			shareItem.setVisibility(View.GONE);
		}
		else {
			logoutItem.setVisibility(View.VISIBLE);
			accountItem.setVisibility(View.VISIBLE);
			passwordItem.setVisibility(View.VISIBLE);
			shareItem.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_ll:
			Intent toAccountIntent = new Intent(this, EditPersonalDataActivity.class);
			startActivity(toAccountIntent);
			break;
		case R.id.share_ll:
			Intent toShareIntent = new Intent(this, ShareSettingActivity.class);
			startActivity(toShareIntent);
			break;
		case R.id.password_ll:
			Intent toPwdIntent = new Intent(this, EditPwdActivity.class);
			startActivity(toPwdIntent);
			break;
		case R.id.push_ll:
			Intent toPushIntent = new Intent(this, PushSettingActivity.class);
			startActivity(toPushIntent);
			break;
		case R.id.cache_ll:
			showClearCacheDialog();
			break;
		case R.id.about_ll:
			Intent toAboutIntent = new Intent(this, AboutZjyActivity.class);
			startActivity(toAboutIntent);
			break;
		case R.id.suggestion_ll:
			Intent toSuggestIntent = new Intent(this, SuggestionActivity.class);
			startActivity(toSuggestIntent);
			break;
		case R.id.exit_ll:
			showLogoutDialog();
			break;
		}
	}

	/**
	 * Cancel and confirm listeners both receive this activity and the dialog. Tapping outside also
	 * cancels it.
	 */
	private void showLogoutDialog() {
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle("提醒");
		dialog.setTitleColorByResId(R.color.zjy_orange);
		dialog.setMessage("确定退出当前账号？");
		dialog.setNegativeButton("取消", new LogoutCancelListener(this, dialog));
		dialog.setPositiveButton("确定", new ClearSettingClickListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void showClearCacheDialog() {
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle("清除缓存");
		dialog.setTitleColorByResId(R.color.zjy_orange);
		dialog.setMessage("根据缓存文件大小，清理时间从几秒到几分钟不等，请耐心等待");
		dialog.setNegativeButton("取消", new ClearCacheCancelListener(this, dialog));
		dialog.setPositiveButton("确定", new ClearCacheClickListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Needs a non-null CUR_USER for its uid and token, which holds when the logout row is visible.
	 * The loading dialog stays up until handleMessage runs.
	 */
	private void requestExit() {
		loadingDialog.show();
		HttpUtils.post(UrlUtils.User.exit, new SettingCallBack(this), new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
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
	public boolean handleMessage(Message msg) {
		// Cleared for every message code before the switch, so a failed logout also removes the
		// dialog.
		DialogUtil.removeLoadingDialog(loadingDialog);
		switch (msg.what) {
		case -1:
			ToastUtil.showToast(this, R.string.connect_error);
			break;
		case MSG_ERROR:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case MSG_LOGOUT:
			// Local session teardown runs in this order: login params are cleared, then every
			// stored private message is deleted, then the in-memory user map is emptied.
			app.clearLoginParams();
			MyApplication.getDaoSession(this).getPrivateMessageDao().deleteAll();
			UserManager.mUserList.clear();
			// Sets IS_FOLLOW to 0 on every User row before the reload, so the rebuilt map holds
			// all users with the follow flag cleared.
			MyApplication.getDaoSession(this).getDatabase().execSQL("update User set IS_FOLLOW=0");
			List<User> users = MyApplication.getDaoSession(this).getUserDao().loadAll();
			for (User user : users) {
				// Keyed by uid, so a uid appearing twice keeps only the last row loaded.
				UserManager.mUserList.put(user.getUid(), user);
			}
			Intent logoutIntent = new Intent(this, LoginActivity.class);
			// Tags the login intent with the origin "SettingActivity" under the key "activity",
			// then finishes this screen.
			logoutIntent.putExtra("activity", "SettingActivity");
			startActivity(logoutIntent);
			this.finish();
			break;
		}
		return false;
	}
}
